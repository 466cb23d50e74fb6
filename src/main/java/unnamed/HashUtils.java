/*
 * Hashing helpers built on MessageDigest, with the algorithm name supplied by StringDecoder.
 * hashFile digests a whole file through a read-only memory map. md5 and shortMd5 digest a string's
 * default-charset bytes and hex-encode them with bytesToHex. Failures are printed and turned into
 * a fallback return value rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    public static String hashFile(File origin) {
        FileInputStream fis = null;
        String fileMD5 = null;
        try {
            fis = new FileInputStream(origin);
            // Maps the file's full length read-only, so the digest reads the file contents without
            // an explicit read loop.
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, origin.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md.update(byteBuffer);
            // Signum 1 makes the digest a positive number. toString(16) drops leading zeros, so
            // the result can be shorter than two characters per digest byte.
            BigInteger bi = new BigInteger(1, md.digest());
            fileMD5 = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileMD5;
    }

    public static String shortMd5(String origin) {
        String transformed = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] encoded = messageDigest.digest(origin.getBytes());
            transformed = bytesToHex(encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a 32-character hex string is shortened, to its middle 16 characters (indices 8 to
        // 23). Otherwise the original text comes back unchanged.
        return transformed != null && transformed.length() == 32 ? transformed.substring(8, 24) : origin;
    }

    private static final String[] HEX_DIGITS = {};

    private static String byteToHex(byte b) {
        // Widens the signed byte to 0..255, e.g. -1 becomes 255, which splits into m=15 and n=15
        // for the high and low hex digits.
        int ret = b;
        if (ret < 0) {
            ret = 256 + ret;
        }
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String md5(String origin) {
        String resultString = null;
        try {
            // If copying succeeds but the digest step throws, the method returns the input text.
            // If copying throws, it returns null.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }
}
