/*
 * Regex and null checks on entered text plus two conversions from Object; the pattern checks
 * return false for null instead of throwing.
 */
package com.evnerel.filepackage.util;

import java.math.BigDecimal;

/**
 * Checks and conversions of entered text.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isDigits(String str) {
        return str != null && str.matches("\\d+");
    }

    public static boolean isInteger(String str) {
        return str != null && str.matches("[-+]?\\d+");
    }

    public static boolean isNumeric(String str) {
        // Sign and fraction are optional, but both sides of the point need digits: "1.5" and "-2"
        // pass, "1." and ".5" fail.
        return str != null && str.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /**
     * An amount of money: digits with at most two decimals.
     */
    public static boolean isValidAmount(String str) {
        // No sign is allowed: "12.3" passes, "12.345" and "-1" fail.
        return str != null && str.matches("\\d+(\\.\\d{1,2})?");
    }

    public static BigDecimal toBigDecimal(Object value) {
        // Trims first; a null value throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(value.toString().trim());
    }

    public static String toText(Object value) {
        return value == null ? "" : value.toString();
    }
}
