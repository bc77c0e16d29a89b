/*
 * Wraps JCE DES encryption for strings. The bytes of the key string become the DES key, and the
 * ciphertext is returned as Base64 or hex text. Strings are converted with the platform default
 * charset, and checked exceptions come back wrapped in RuntimeException.
 */
package com.dranolio.framework.utils.common.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

public final class DESCipher {

    // globals

    /**
     * The algorithm name.
     */
    private static final String ALGORITHM = "DES";

    /**
     * The help option.
     */
    private static final String OPTION_HELP = "help";

    /**
     * The decode option.
     */
    private static final String OPTION_DECODE = "d";

    /**
     * The encode option.
     */
    private static final String OPTION_ENCODE = "e";
    /**
     * Prefix that decodedata strips before Base64 decoding; encodedata does not add it.
     */
    public static final String FLAG_ENCODED_PWD = "{xor}";


    private DESCipher() {
    }

    // public methods


    /**
     * Encrypts the data with DES
     */
    public static byte[] encodeBytes(String key, byte[] data) throws Exception {
        // SecretKeySpec takes the key bytes as they are; DES cipher initialization throws
        // InvalidKeyException when fewer than 8 bytes are given.
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        // The bare name "DES" resolves to the provider's default mode and padding, so encoding and
        // decoding must run on providers with the same defaults.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    public static byte[] decodeBytes(String key, byte[] data) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    public static String encodeBase64(String key, String data) {
        try {
            return new String(Base64.encodeBase64(encodeBytes(key, data.getBytes())));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decodeBase64(String key, String data) {
        try {
            return new String(decodeBytes(key, Base64.decodeBase64(data.getBytes())));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String encodeHex(String key, String data) {
        try {
            return new String(Hex.encodeHex(encodeBytes(key, data.getBytes())));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decodeHex(String key, String data) {
        try {
            return new String(decodeBytes(key, Hex.decodeHex(data.toCharArray())));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Values with or without the prefix decode to the same text, since only the part after the
     * prefix is Base64-decoded.
     */
    public static String decodedata(String key, String data) {
        if (data.startsWith(FLAG_ENCODED_PWD))
            return decodeBase64(key, data.substring(FLAG_ENCODED_PWD.length()));
        else
            return decodeBase64(key, data);
    }

    public static String encodedata(String key, String data) {
        return encodeBase64(key, data);
    }

    /**
     * Prints the hex ciphertext of a sample value under a sample key.
     */
    public static void main(String[] args) {
        System.out.println(encodeHex("12345678", "123456789"));
    }

}
