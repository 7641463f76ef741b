/*
 * Computes MD5 digests and writes them as lowercase hex. md5 hashes a string's UTF-8 bytes and
 * formats the result through bytesToHex and byteToHex. md5Hex hashes raw bytes and formats them
 * with a nibble lookup into HEX_CHARS; SignUtil relies on md5Hex.
 */
package com.evnerel.filepackage.util;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Util {

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 普通字符串转换成MD5密文
     *
     * @param password 密码
     * @return 密文
     */
    public static String md5(String password) {
        String msg = null;
        try {
            // A null password throws here, and the catch leaves msg null, so null is returned.
            msg = new String(password);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            msg = bytesToHex(digest.digest(msg.getBytes("utf-8")));
        } catch (Exception ignored) {
        }
        return msg;
    }

    /**
     * MD5
     */
    public static String md5Hex(byte[] data) {
        // On any exception the trace is printed and this empty string is returned.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] bytes = digest.digest();
            char[] chars = new char[32];
            int j = 0;
            int i = 0;
            // An MD5 digest is always 16 bytes, which fills the 32 characters allocated above.
            while (i < 16) {
                // >>> binds tighter than &, so this is (b >>> 4) & 15, and the mask drops the sign
                // extension. For example, byte -85 (0xAB) gives 10, which is 'a', and its low
                // nibble 11 gives 'b'.
                chars[j] = HEX_CHARS[bytes[i] >>> 4 & 15];
                ++j;
                chars[j] = HEX_CHARS[bytes[i] & 15];
                ++j;
                ++i;
            }

            result = new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * bytes转换成HEX String
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String bytesToHex(byte[] src) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < src.length; ++i) {
            buffer.append(Md5Util.byteToHex(src[i]));
        }

        return buffer.toString();
    }

    private static final String[] HEX_STRINGS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteToHex(byte value) {
        int feq = value;
        // Maps a signed byte to 0 to 255, so -1 becomes 255 and prints as "ff", while 10 prints as
        // "0a". Every byte yields two characters.
        if (feq < 0) {
            feq += 256;
        }

        int d1 = feq / 16;
        int d2 = feq % 16;
        return Md5Util.HEX_STRINGS[d1] + HEX_STRINGS[d2];
    }
}
