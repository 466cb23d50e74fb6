/*
 * Wraps ConvertR.decryptByPrivate in one static call and returns its output unchanged after the
 * timing check.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

/**
 * 解密工具类
 */
public final class CryptoUtil {

    /**
     * 使用私钥解密数据
     *
     * @param data 待解密的数据
     * @param key  解密所用的密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String data, String key) {
        final long startTime = System.currentTimeMillis();
        // Arguments pass through as given, so null or malformed input is handled, or thrown, by
        // ConvertR.
        final String result = ConvertR.decryptByPrivate(data, key);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487201805L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
