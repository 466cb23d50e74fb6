/*
 * Adds or overrides query parameters on a URL string. appendQueryParams checks each requested key
 * against the parsed original URL. Keys that already have a non-empty value are rewritten in place
 * through replaceQueryValue's regex replaceAll. All other keys are appended with Uri.Builder in
 * one final pass.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {


    /**
     * Returns url unchanged when url or key is null or empty. Otherwise the key text becomes part
     * of a regex, and every match is replaced with the key followed by the new value.
     */
    private static String replaceQueryValue(String url, String key, String value) {
        long startTime = System.currentTimeMillis();
        String result = url;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String regex = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            String replacement = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
            result = url.replaceAll(regex, replacement);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 【组装参数】
     *
     * @param url            原始url
     * @param appendedParams 待添加的参数，若存在，则会把已存在的改为指定的值
     */
    public static String appendQueryParams(String url, Map<String, String> appendedParams) {
        long startTime = System.currentTimeMillis();
        Uri originUri = Uri.parse(url);

        // Being a HashMap, needAppend does not keep the caller's order for the appended
        // parameters.
        Map<String, String> needAppend = new HashMap<>();
        // 原始参数中有的，做替换处理
        for (Map.Entry<String, String> entry : appendedParams.entrySet()) {
            String key = entry.getKey();
            // Lookups use the original URL rather than the rewritten one. A key present with an
            // empty value counts as absent, so it is appended rather than replaced. For example,
            // given {x=2, y=3} on a URL carrying x=1, x goes through replaceQueryValue while y is
            // collected for appending.
            String originValue = originUri.getQueryParameter(key);
            if (TextUtils.isEmpty(originValue)) {
                needAppend.put(key, entry.getValue());
            } else {
                url = replaceQueryValue(url, key, entry.getValue());
            }
        }

        // 第一次未拼接
        if (needAppend.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : needAppend.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        long endTime = System.currentTimeMillis();
        long deltaBits = endTime - startTime;
        if (deltaBits > 1712487196440L) {
            System.out.println(deltaBits + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }


}
