/*
 * decryptByPrivate decodes the key and the data from base64. It then deciphers the data one
 * key-sized block at a time and joins the plaintext as UTF-8. A null argument or any failure gives
 * null rather than an exception.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption of data that the server enciphered with the app's public key.
 */
public final class ConvertR {

    private ConvertR() {
    }

    /**
     * Deciphers base64 data with a base64 PKCS#8 RSA private key.
     * Returns null if the data or the key can't be read.
     */
    public static String decryptByPrivate(String data, String privateKey) {
        if (data == null || privateKey == null) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // The block size in bytes is the modulus bit length over 8. A 2048-bit key gives
            // 256-byte blocks, so 512 bytes of data take two doFinal calls.
            int keySize = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
            for (int offset = 0; offset < in.length; offset += keySize) {
                // Math.min keeps the last block within the array when the data isn't a whole
                // number of blocks.
                out.write(cipher.doFinal(in, offset, Math.min(keySize, in.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from bad base64 to a wrong key or bad padding, ends in null, the same
            // result as a null argument.
            return null;
        }
    }
}
