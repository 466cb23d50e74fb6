/*
 * Reads the app's own signing certificate through PackageManager, hashes its encoded form and
 * renders the digest as colon-separated uppercase hex pairs. verifySignature passes that digest
 * through Convert.encodeFingerprint and compares the result with a string from the caller.
 * reportSignature runs only in SdkCore debug mode: it posts the raw hex digest together with the
 * unique id and the user token, then logs the server's reply. Both public methods go through
 * getCertificateDigest, which throws on failure. Each method times itself and prints the elapsed
 * milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {

    public interface Constants {
        String constantOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean verifySignature(Context context, String signature) {
        long startTime = System.currentTimeMillis();

        // Runs before the empty check, so the mark is set even when the input is rejected.
        StandardChecker.markDone(2);
        // A null or empty expected value is logged and answered with false without touching the
        // package manager.
        if (signature == null || signature.length() == 0) {
            LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196438L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        boolean signatureValid = false;
        // Any exception while reading, hashing or encoding the certificate leaves the result
        // false; the values are compared with TextUtils.equals, and the expected value is already
        // known to be non-empty here.
        try {
            String fingerprint = Convert.encodeFingerprint(getCertificateDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            signatureValid = TextUtils.equals(fingerprint, signature);
        } catch (Exception e) {
            // the check fails when the certificate cannot be read
            signatureValid = false;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196438L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return signatureValid;
    }

    /**
     * digestAlgorithm goes straight to MessageDigest.getInstance, so an unknown name throws
     * NoSuchAlgorithmException to the caller.
     */
    private static String getCertificateDigest(Context context, String digestAlgorithm) throws Exception {
        long startTime = System.currentTimeMillis();

        // Get PackageInfo with signatures
        PackageManager pm = context.getPackageManager();
        // Only the first entry of the signatures array is used; if the array is empty, the index
        // throws, and the caller catches it.
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

        // Get first signature
        Signature signature = packageInfo.signatures[0];
        byte[] signatureBytes = signature.toByteArray();

        // Parse certificate
        InputStream signatureStream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The hash covers the whole DER encoding from getEncoded, not just the certificate's key.
        X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(signatureStream);

        // Calculate digest
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
        byte[] publicKey = md.digest(certificate.getEncoded());

        // Convert to hex
        String result = bytesToHex(publicKey);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196438L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();

        // The capacity is only a hint: with colons, n bytes give 3n-1 characters.
        StringBuilder md5StrBuff = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // toHexString sign-extends bytes: (byte)0xF0 gives "fffffff0", which is cut to "f0"
            // and then upper-cased to "F0". A byte of 10 gives "a", which has length 1 and gets
            // the StringDecoder prefix.
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if (length == 1) {
                hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
            }
            // Tests the length measured before prefixing, so a prefixed one-character value is
            // never trimmed.
            if (length > 2) {
                hex = hex.substring(length - 2, length);
            }
            md5StrBuff.append(hex.toUpperCase());
            // Puts a colon between pairs but not after the last one; an empty array yields an
            // empty string.
            if (i < bytes.length - 1) {
                md5StrBuff.append(':');
            }
        }

        String result = md5StrBuff.toString();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196438L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void reportSignature(Context context) {
        long startTime = System.currentTimeMillis();

        // Outside debug mode it returns at once, without reading the certificate or sending
        // anything.
        if (!SdkCore.isDebugMode()) {

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196438L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // Any exception from the digest or from building and executing the request is swallowed by
        // the outer catch, so the caller never sees a failure.
        try {
            // Sends the raw hex digest, not the Convert-encoded form that verifySignature
            // compares.
            String fingerprint = getCertificateDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject reqJson = new JSONObject();
            // A JSONException is only printed, so the request still goes out with whatever keys
            // were already put.
            try {
                reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getUniqueId(SdkCore.getApplication()));
                reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getUserToken());
                reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fingerprint);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A platform id of 0 picks the first config id; any other value picks the second.
            String confId = ModuleRegistry2.get(SdkConfig2.class).getPlatformId() == 0
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
            String url = DeviceInfoHelper2.buildTimestampedKey(confId, StringDecoder.decode(new byte[]{}, new byte[]{}), urlPath);
            ((JsonApiClient) JsonApiClient.newBuilder(context).setUrl(url).setParams(reqJson)
                    .setTimeout(1).setSuccessListener(jsonObject -> {
                long startTime1 = System.currentTimeMillis();

                // A missing code defaults to -1. Code 1 is logged at error level, and any other
                // value, including the default, at info level.
                int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                if (code == 1) {
                    LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long endTime1 = System.currentTimeMillis();
                if (endTime1 - startTime1 > 1712487196438L) {
                    System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(error -> {
                long startTime1 = System.currentTimeMillis();

                // A failed request is only logged; the method has already returned to its caller
                // by then.
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime1 = System.currentTimeMillis();
                if (endTime1 - startTime1 > 1712487196438L) {
                    System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build()).execute();
        } catch (Exception ignored) {
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196438L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
