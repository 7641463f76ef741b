package com.evnerel.filepackage.util.sign;

/**
 * Signer that SignUtil holds; the signature itself is built by SignUtil.buildSignature.
 */
public class Signer {
}
