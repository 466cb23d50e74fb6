/*
 * Decrypts a JSON object whose values are each an encrypted string, using one private key held in
 * a static field. parseJsonToMap decrypts every value and keeps four fields from each result in a
 * list under the original key. reportDecryptedJson works only in debug mode: it replaces each
 * value with its decrypted JSON object and logs the whole object. Both go through decryptPrivate.
 * JSON errors are printed and swallowed, so callers get empty results instead of exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -------------------------------------------------------------------------------------
 * 解密 Json 配置的工具类
 * -------------------------------------------------------------------------------------
 */
public class JsonConfigUtil {

    /**
     * Computed once when the class loads and passed to every decryptPrivate call.
     */
    private static final String privateKey =  StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 逐个解密 Json 中每个 key 对应的值，并把解密结果中的四个字段按顺序放入列表，以原 key 存入 Map 返回。
     */
    public static Map<String, List<String>> parseJsonToMap(String txt) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> map = new HashMap<>();
        // Null or empty input returns an empty map without parsing.
        if (TextUtils.isEmpty(txt)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196313L) {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return map;
        }

        try {
            // Only this constructor can throw here, so malformed outer text leaves the map empty.
            JSONObject parent = new JSONObject(txt);
            Iterator<String> payKey = parent.keys();
            while(payKey.hasNext()) {
                String key = payKey.next();
                String value = parent.optString(key);
                // Every key gets a list, so a key whose value is empty or decrypts to empty text
                // maps to an empty list rather than being left out.
                List<String> payList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String json = decryptPrivate(value);
                    if (!TextUtils.isEmpty(json)) {
                        // This list is either empty, when the decrypted text is not valid JSON, or
                        // holds exactly four strings.
                        List<String> fourFieldsList = parseFourFields(json);
                        payList.addAll(fourFieldsList);
                    }
                }

                map.put(key, payList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return map;
    }

    public static void reportDecryptedJson(String txt) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode nothing is decrypted or logged.
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196313L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        } else if (TextUtils.isEmpty(txt)) {
            // Empty input only logs a warning.
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196313L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(txt);
                Iterator<String> it = jsonObject.keys();
                while(it.hasNext()) {
                    String key = it.next();
                    String payParam = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(payParam)) {
                        // The value is overwritten in the same object being iterated, so the
                        // logged output keeps the original keys with decrypted objects as values.
                        payParam = decryptPrivate(payParam);
                        // If any decrypted value is not valid JSON, the catch below discards all
                        // values decrypted so far.
                        JSONObject valueObject = new JSONObject(payParam);
                        jsonObject.put(key, valueObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // After a failure the log shows an empty object rather than a partly decrypted
                // one.
                jsonObject = new JSONObject();
            }

            String jsonArray = jsonObject.toString();
            LogHelper2.info(null, StringDecoder.decode(new byte[]{},new byte[]{}) + jsonArray);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196313L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }
    }

    /**
     * Reads four named fields from the decrypted JSON in a fixed order, using "" for any that are
     * missing. For example, an object holding only the first field with value "x" yields ["x", "",
     * "", ""]. Unparseable text yields an empty list.
     */
    private static List<String> parseFourFields(String txt) {
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(txt);
            String firstField = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            String secondField = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            String thirdField = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            String fourthField = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            list.add(firstField);
            list.add(secondField);
            list.add(thirdField);
            list.add(fourthField);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196313L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return list;
    }

    /**
     * Passes the text and the class key to ConvertR.decryptByPrivate and returns its result
     * unchanged. Both public methods use it for every value.
     */
    public static String decryptPrivate(String data) {
        long startTime = System.currentTimeMillis();
        String decoded = ConvertR.decryptByPrivate(data, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return decoded;
    }
}
