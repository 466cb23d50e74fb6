/*
 * Hashes a string with MessageDigest and renders the digest bytes as zero-padded hex, in upper or
 * lower case.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * 十六进制摘要处理工具类
 */
public class HexDigestUtil {

    /**
     * 获取十六进制摘要，出错时返回空串
     */
    public static String digestHex(String input, boolean isUpperCase) {
        // Stays "" when anything in the try block throws, including an unknown algorithm name or a
        // null input.
        String digestStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across devices.
            byte[] byteDigest = md.digest(input.getBytes());
            digestStr = toHex(byteDigest, isUpperCase);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestStr;
    }

    /**
     * 获取十六进制摘要(大写)
     */
    public static String digestUpper(String input) {
        return digestHex(input, true);
    }

    /**
     * 字节转Hex
     */
    public static String toHex(byte[] buf, boolean isUpperCase) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Bytes are signed, so negatives are shifted into 0–255. For example, byte -1 becomes
            // 255, giving "ff".
            int t = buf[i];
            if (t < 0) {
                t += 256;
            }
            // Pads single-digit values so each byte is exactly two characters. For example, 10
            // becomes "0a".
            if (t < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(t));
        }
        return isUpperCase ? buffer.toString().toUpperCase() : buffer.toString().toLowerCase();
    }

}
