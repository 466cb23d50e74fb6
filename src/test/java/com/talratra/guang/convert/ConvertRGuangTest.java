/*
 * Checks ConvertR.decryptByPrivate against data encrypted here with a freshly generated 1024-bit
 * RSA pair, including data that spans more than one block. It also checks that a key that cannot
 * be read yields null instead of an exception.
 */
package com.talratra.guang.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ConvertRGuangTest {

    /**
     * 117 bytes is the largest input for a 1024-bit key under PKCS#1 v1.5 padding: 128 bytes less
     * 11. Each chunk becomes one 128-byte block, and the blocks are joined and then Base64-encoded
     * without line breaks.
     */
    private static String encrypt(KeyPair pair, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += 117) {
            out.write(cipher.doFinal(plain, offset, Math.min(117, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void deciphersDataLongerThanOneRsaBlock() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The private key in its standard encoded form (PKCS#8 for RSA in Java), Base64 without
        // wrapping, which is the form decryptByPrivate receives.
        String key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        StringBuilder config = new StringBuilder("{\"items\":[");
        // Builds {"items":[0,1,...,40]}: 10 opening characters, 20 for 0 to 9, 90 for 10 to 39 and
        // 4 for "40]}", 124 bytes in all. That is more than 117, so two blocks.
        for (int i = 0; i < 40; i++) {
            config.append(i).append(',');
        }
        config.append("40]}");

        String data = encrypt(pair, config.toString().getBytes(StandardCharsets.UTF_8));

        assertEquals(config.toString(), ConvertR.decryptByPrivate(data, key));
    }

    @Test
    public void aKeyThatCannotBeReadGivesNull() {
        // Passes only if decryptByPrivate returns null; an exception thrown out of it would fail
        // the test.
        assertNull(ConvertR.decryptByPrivate("AAAA", ""));
    }
}
