/*
 * Supplies a per-user token from three places: the clipboard, a content provider and a file in
 * external storage. The two read methods expect text made of a uid, a delimiter and a token, and
 * they return the token only when the uid matches, otherwise an empty string. fetchToken searches
 * the stored file for the uid's entry. If there is none, it falls back to the Android ID and
 * appends it to the file, then caches the result for the process.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenManager {

    private static final String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the unsynchronized first null check in fetchToken sees a value published inside
     * the lock.
     */
    private static volatile String cachedToken = null;

    /**
     * 从剪切板里面读token
     *
     * @return token 字符串
     */
    public static String readTokenFromClipboard(Context context, String uid) {
        long start_read_clip = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String token1 = "";
        // A missing clipboard service or an empty clipboard returns an empty string rather than
        // null.
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            long elapsed = System.currentTimeMillis() - start_read_clip;
            if (elapsed > 1712487196956L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token1;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // Only the first clip item is examined.
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            if (null != text) {
                String[] split = text.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exactly two parts are required, so text with no delimiter or with extra
                // delimiters yields an empty token; the first part must also equal uid.
                if (split != null && split.length == 2) {
                    if (!TextUtils.isEmpty(split[0]) && split[0].equals(uid)) {
                        token1 = split[1];
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start_read_clip;
        if (elapsed > 1712487196956L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token1;
    }


    /**
     * 从provider里面读token
     *
     * @return token 字符串
     */
    public static String readTokenFromProvider(Context context, String uid) {
        long start_read_provider = System.currentTimeMillis();

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        uri = Uri.withAppendedPath(uri, "");
        String token = "";
        Cursor query = null;
        try {
            query = contentResolver.query(uri, null, null, null, null);
            if (query != null && query.moveToFirst()) {
                // getColumnIndexOrThrow throws when the column is absent, and the catch below
                // turns that into an empty token.
                String string = query.getString(query.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] split = string.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split != null && split.length == 2) {
                    String uid2 = split[0];
                    if (!TextUtils.isEmpty(uid2) && uid2.equals(uid)) {
                        token = split[1];
                    }
                }
            }
        } catch (Exception e) {
            // Any query or parsing failure is printed and the method still returns an empty
            // string; the finally block closes the cursor on every path.
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        long elapsed = System.currentTimeMillis() - start_read_provider;
        if (elapsed > 1712487196956L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * 如果没有获取到token则会去生成一个 同时持久化
     *
     * @return token
     */
    public static String fetchToken(final Context context, final String uid) {
        long start_fetch_token = System.currentTimeMillis();

        //加个同步机制 保证持久化是原子操作
        if (cachedToken == null) {
            synchronized (TokenManager.class) {
                // Rechecked under the class lock so concurrent first callers do not both read the
                // file and append a duplicate entry.
                if (cachedToken == null) {
                    String uidKey = uid + delimiter;
                    String token = FileUtils2.readExternalText(context, tokenKey);
                    Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + uidKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Matcher m = pattern.matcher(token);
                    // Only the first match in the file text is used.
                    if (m.find()) {
                        String mStr = m.group();
                        if (!TextUtils.isEmpty(mStr)) {
                            // Newlines are stripped before splitting, and the second part becomes
                            // the token; a match of uid, delimiter, token yields that token.
                            mStr = mStr.replace("\n", "");
                            String[] split = mStr.split(delimiter);
                            if (split.length >= 2) {
                                cachedToken = split[1];
                            }
                        }
                    }

                    // Reached when nothing matched or the match had fewer than two parts; the
                    // Android ID becomes the token and, if non-empty, is appended as a new entry
                    // so later reads of the file find it.
                    if (TextUtils.isEmpty(cachedToken)) {
                        //没有token则使用 androidId 生成一版
                        cachedToken = DeviceInfo3.getAndroidId(context);
                        if (!TextUtils.isEmpty(cachedToken)) {
                            //文件追加uid和androidId
                            FileUtils2.appendTextToExternalStorage(context, tokenKey, uid + delimiter + cachedToken, "\n");
                        }
                    }
                }
            }
        }
        // Once cached, later calls return the same token whatever uid they pass, since the cache
        // is not keyed by uid.
        String result = cachedToken;
        long elapsed = System.currentTimeMillis() - start_fetch_token;
        if (elapsed > 1712487196956L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
