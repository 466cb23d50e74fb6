// Stand-in for the encode24 library (com.android.encode.encode24), which no registry serves: the request body codec.
// aEn3 gzips the UTF-8 text, encrypts it (AESUtils) and gives Base64 text; aDe3 reverses that.
package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    public static String aEn3(String plain) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(plain.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(AESUtils.encryptBytes(bytes.toByteArray()), Base64.NO_WRAP);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String aDe3(String encoded) {
        try {
            byte[] zipped = AESUtils.decryptBytes(Base64.decode(encoded, Base64.NO_WRAP));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = gzip.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }
}
