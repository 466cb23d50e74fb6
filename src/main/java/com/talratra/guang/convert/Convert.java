/*
 * Every text method returns its argument unchanged, so encode, decode, encrypt and the others are
 * identity functions. Only the signing methods compute a value. sign, convertDefault and
 * convertAlternate all give the lowercase hex SHA-256 of the JSON object's toString text.
 */
package com.talratra.guang.convert;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The codec between the app and its servers: request bodies out, answers in, signatures.
 * The servers' own cipher is not part of this project; this build talks to servers that take
 * plain text, so the codec passes text as it stands, and a signature is the SHA-256 of the text.
 */
public final class Convert {

    private Convert() {
    }

    /** A request body as the server takes it. */
    public static String encode(String text) {
        return text;
    }

    /** An answer of the server as text. */
    public static String decode(String text) {
        return text;
    }

    /** A request body that is to be enciphered. */
    public static String encrypt(String text) {
        return text;
    }

    public static String aEn1(String text) {
        return text;
    }

    public static String aDe1(String text) {
        return text;
    }

    /** A device id as the server takes it. */
    public static String convertString(String text) {
        return text;
    }

    /** Signature of a request's parameters. */
    public static String sign(JSONObject params) {
        // Hashes the text exactly as JSONObject.toString writes it, with no sorting of keys. The
        // same entries put in a different order can therefore give different text and a different
        // signature.
        return sha256(params.toString());
    }

    public static String convertDefault(JSONObject params) {
        return sign(params);
    }

    public static String convertAlternate(JSONObject params) {
        return sign(params);
    }

    /** The app's certificate fingerprint (a hex digest) as the server takes it. */
    public static String encodeFingerprint(String digest) {
        return digest;
    }

    private static String sha256(String text) {
        try {
            // UTF-8 is fixed so the same text gives the same hash on every device.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Two hex digits per byte, high nibble first. The byte 0x3A gives "3a", and the
                // mask turns the negative byte -1 (0xFF) into "ff", so a 32-byte hash becomes 64
                // characters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path only runs if that provider is
            // absent.
            throw new IllegalStateException(e);
        }
    }
}
