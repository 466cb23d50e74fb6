/*
 * Computes message digests of strings and files and renders them as hex text. stringDigest hashes
 * the string's bytes in the platform default charset and builds the text through toHex and
 * byteToHex, two table digits per byte. fileDigest memory-maps the whole file and formats the
 * digest with BigInteger, so its text can differ in length from stringDigest's for the same bytes.
 * Exceptions are caught and printed rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil {


    /***
     * 用于获取一个String的摘要值
     */
    public static String stringDigest(String string) {
        long startTime = System.currentTimeMillis();

        String value = null;
        MessageDigest magest;
        try {
            // The copy is made before the digest step, so if the digest fails afterwards the input
            // text itself is returned; a null input leaves value null.
            value = new String(string);
            magest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] bytes = magest.digest(value.getBytes());
            value = toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    /***
     * 用于获取一个文件的摘要值(可处理大文件)
     */
    public static String fileDigest(File file) {
        long startTime = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the file read-only from 0 to its length, so the whole file is digested without
            // reading it into a heap array; the stream is closed in finally.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the number non-negative so toString(16) has no minus sign; leading
            // zero bytes are dropped, so a digest starting with byte 0x0a yields text beginning
            // with "a".
            BigInteger bi = new BigInteger(1, digest.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    private static String byteToHex(byte ib) {
        long startTime = System.currentTimeMillis();
        int ib2 = ib;
        // Converts the signed byte to 0..255, e.g. -1 becomes 255, which gives table indices
        // 255/16 = 15 and 255%16 = 15.
        if (ib < 0)
            ib2 = ib + 256;
        String[] Digit = HEX_DIGITS;
        String s = Digit[ib2 / 16] + Digit[ib2 % 16];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    ///16进制
    private static final String[] HEX_DIGITS = {};

    public static String toHex(byte[] b) {
        //return the HEX

        long startTime = System.currentTimeMillis();

        StringBuffer buf = new StringBuffer();
        // Bytes are appended in order; an empty array yields an empty string.
        for (int i = 0; i < b.length; i++) {
            buf.append(byteToHex(b[i]));
        }
        String ret = buf.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


}
