/*
 * Persists string key-value pairs in one Java Properties file on shared external storage. Both put
 * and get do nothing, or return the default, unless the debug check and the permission check pass.
 * On SDK 29 and above, the file is an entry in the MediaStore images collection:
 * createRecordIfNeeded makes sure an entry exists, queryFirstUri finds it and caches its Uri, and
 * reads and writes go through the ContentResolver with an in-memory value cache; an MMKV store
 * records the name suffix of the entry this code created. Below SDK 29 the same format is read and
 * written at a fixed file path. Reads and writes are synchronized on the singleton;
 * createRecordIfNeeded and the query helpers are not.
 */
package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.saf.SAFTransActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 使用外部存储中的单一属性文件持久化键值的工具。
 *
 * <p>Android 10（SDK 29）及以上通过 {@link MediaStore.Images.Media#EXTERNAL_CONTENT_URI} 读写该文件，
 * 以下版本直接读写外部存储中的文件。</p>
 */
public class MediaStoreProps {
    private final static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String uriKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly constructed object.
     */
    private static volatile MediaStoreProps instance;

    /**
     * Holds, under uriKey, the millisecond suffix of the entry created by createRecordIfNeeded; a
     * non-empty value means an entry was created earlier. It is only consulted on the SDK 29+
     * path.
     */
    private final MMKV mmkv;
    /**
     * Every query, insert and delete in this class targets this collection.
     */
    private final static Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final static String fileNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + ChannelConfig.channel;
    /**
     * Passed into the ContentValues of each inserted entry, and also used under the external
     * storage root as the directory of the legacy file.
     */
    private final static String relativePath = StoragePaths.picturesPath + File.separator +
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Legacy file location used by getFromFile and putToFile. It shares the folder and prefix with
     * the MediaStore entries, but ends in a fixed suffix instead of a timestamp.
     */
    private final static String filePath = StoragePaths.externalStoragePath + File.separator + relativePath + File.separator + fileNamePrefix + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 缓存的 URI，避免重复查询
     */
    private Uri cachedUri;

    /**
     * Filled only on the MediaStore path. Entries are added or overwritten and never removed, so
     * once a key is cached it is served from memory for the life of the singleton, without
     * rereading the file.
     */
    private final Map<String, String> valueCache = new HashMap<>();

    private MediaStoreProps() {
        // MMKV must be initialized before this constructor runs, because mmkvWithID opens a named
        // store.
        mmkv = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 从外部存储读取值
    private synchronized String getFromFile(String key, String defaultValue) {
        // Rereads the whole file on every call, with no caching. A missing file, a read error or a
        // parse error all return defaultValue.
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(filePath)) {
            properties.load(fis);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // 将键值写入外部存储
    private synchronized void putToFile(String key, String value) {
        // Repeats the gate in put, so a direct call also does nothing when the gate fails.
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 条件不满足时不写入
            return;
        }

        String externalFilePath = filePath;
        // Creates the parent directories and an empty file on first use, so that the
        // FileInputStream below does not throw. An empty file loads as empty Properties.
        FileUtils.createOrExistsFile(externalFilePath);

        Properties properties = new Properties();
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            // 加载文件内容
            fis = new FileInputStream(externalFilePath);
            // Loading must finish before the output stream is opened, because opening a
            // FileOutputStream truncates the file. The other keys that were loaded are then
            // written back together with the new value.
            properties.load(fis);

            // 写入文件
            fos = new FileOutputStream(externalFilePath);
            properties.remove(key);
            properties.setProperty(key, value);

            // store rewrites the entire file, with a header comment built around the key.
            properties.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭输入输出流
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized String getFromMediaStore(String key, String defaultValue) {
        // Runs before the cache lookup, so even a cache hit may query the provider, or insert a
        // new entry.
        createRecordIfNeeded();

        // 先从缓存中获取
        if (valueCache.containsKey(key)) {
            // A cached null counts as a miss, and the value is then read from the provider.
            String str = valueCache.get(key);
            if (str != null) {
                return str;
            }
        }

        // 查询数据库
        Uri uri = queryFirstUri();
        if (uri != null) {
            ContentResolver resolver = AppHelper.getApplication().getContentResolver();
            InputStream inputStream = null;
            // 读取文件内容
            try {
                inputStream = resolver.openInputStream(uri);
                Properties properties = new Properties();
                properties.load(inputStream);
                // The default is cached along with real values. For example, if "a" is absent,
                // get("a","x") and then get("a","y") both return "x".
                String value = properties.getProperty(key, defaultValue);
                // 缓存值
                valueCache.put(key, value);
                return value;
            } catch (Exception e) {
                // A failed read falls through to return defaultValue without caching it, so the
                // next call tries the provider again.
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
        }

        return defaultValue;
    }

    /**
     * Runs the same kind of query as queryFirstUri, but builds the Uri from column 0 of the last
     * row. sortOrder is null, so row order is whatever the provider returns. Only
     * createRecordIfNeeded uses the result, as the source whose content is copied.
     */
    private Uri queryLastUri() {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imageUri, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToLast()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imageUri, id);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }

        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Once a Uri has been found it is returned from cachedUri without querying. A null result is
     * not cached, so a miss queries again on the next call.
     */
    private Uri queryFirstUri() {
        // 优先使用缓存的 URI
        if (cachedUri != null) {
            return cachedUri;
        }

        String uriString = mmkv.decodeString(uriKey);
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imageUri, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imageUri, id);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }

        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            // 缓存 URI
            cachedUri = uri;
        }
        return uri;
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock after the first creation, and
     * the inner check stops two threads from both constructing.
     */
    public static MediaStoreProps getInstance() {
        if (instance == null) {
            synchronized (MediaStoreProps.class) {
                if (instance == null) {
                    instance = new MediaStoreProps();
                }
            }
        }
        return instance;
    }

    /**
     * Callback after the user answers the consent request from deleteOthers. It retries the one
     * delete and then calls deleteOthers again to continue with the rows that loop skipped after
     * it stopped. Any exception is dropped.
     */
    private void deleteUri(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
            deleteOthers();
        } catch (Exception e) {
            // 删除失败时忽略
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized void putToMediaStore(String key, String value) {
        // 创建记录
        createRecordIfNeeded();

        // 查询第一条记录对应的Uri
        Uri uri = queryFirstUri();
        if (uri != null) {
            // 获取ContentResolver对象
            ContentResolver resolver = AppHelper.getApplication().getContentResolver();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // 打开输入流
                try {
                    inputStream = resolver.openInputStream(uri);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // 创建Properties对象，加载输入流（须在打开输出流截断文件之前）
                Properties properties = new Properties();
                // If the input stream could not be opened, properties stays empty and the
                // truncating write below leaves the file holding only this key.
                if (inputStream != null) {
                    properties.load(inputStream);
                }
                // 打开输出流（"wt" 截断旧内容；"w" 不一定截断）
                try {
                    outputStream = resolver.openOutputStream(uri, "wt");
                } catch (Exception e) {
                    // 打开失败时不写入
                }
                // The cache and the file change only when an output stream was obtained. A failed
                // open leaves both untouched.
                if (outputStream != null) {
                    // 将key-value对存入缓存和Properties对象
                    valueCache.put(key, value);
                    properties.remove(key);
                    properties.setProperty(key, value);
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (IOException e) {
                // 写入失败时忽略
            } finally {
                // 关闭输入流
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
                // 关闭输出流
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the gate fails. The SDK level chooses between the MediaStore store and the
     * legacy file.
     */
    public synchronized void put(String key, String value) {
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            putToMediaStore(key, value);
        } else {
            putToFile(key, value);
        }
    }

    /**
     * 删除除当前URI外的其他URI资源
     */
    public synchronized void deleteOthers() {
        // Each matching row is compared with the first entry by Uri string. Every other row is
        // deleted.
        Uri firstUri = queryFirstUri();

        // 获取ContentResolver
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();

        // 查询匹配的资源
        Cursor cursor = resolver.query(imageUri, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // 获取当前资源对应的Uri
                long id = cursor.getLong(0);
                Uri uriToDelete = ContentUris.withAppendedId(imageUri, id);

                // 跳过当前保存的Uri资源
                if (firstUri.toString().equals(uriToDelete.toString())) {
                    continue;
                }
                try {
                    // 尝试删除资源
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uriToDelete;
                    resolver.delete(uriToDelete, null, null);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // On SDK 29+, a RecoverableSecurityException is passed to SAFTransActivity
                    // with deleteUri as the callback, and the loop stops. Other exceptions skip
                    // only that row.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                        SAFTransActivity.startIntentSenderForResult(AppHelper.getApplication(), (RecoverableSecurityException) e, () -> deleteUri(resolver, uriToDelete));
                        // 只处理一个
                        break;
                    }
                }
            }
            // 关闭Cursor
            cursor.close();
        }
    }


    /**
     * When the gate fails, returns defaultValue without touching storage.
     */
    public synchronized String get(String key, String defaultValue) {
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getFromMediaStore(key, defaultValue);
        } else {
            return getFromFile(key, defaultValue);
        }
    }

    /**
     * If MMKV holds a name and an entry is found, nothing happens. If a name is stored but no
     * entry is found, the name is cleared and a new entry is created. With no stored name, a new
     * entry is always inserted, even when matching rows exist, and the last row's content is
     * copied into it.
     */
    public void createRecordIfNeeded() {
        String value = mmkv.decodeString(uriKey, "");
        if (!TextUtils.isEmpty(value)) {
            Uri firstUri = queryFirstUri();
            if (firstUri != null) {
                return;
            }
            mmkv.encode(uriKey, "");
        }

        // 查询最后一条记录
        Uri lastUri = queryLastUri();

        // 在媒体库中插入一条新的记录
        ContentValues values = new ContentValues();
        // The same millisecond digits become the display name suffix and the value saved in MMKV,
        // so entries inserted in different milliseconds get distinct names.
        String fileName = String.valueOf(System.currentTimeMillis());
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileNamePrefix + fileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileNamePrefix + fileName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        // insert can return null. Then nothing is written and MMKV stays empty, so the next call
        // tries again.
        Uri outUri = resolver.insert(imageUri, values);
        if (outUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(outUri);

                if (outputStream != null) {
                    // With no earlier row to copy from, the new entry gets empty Properties, which
                    // is just a header.
                    if (lastUri == null) {
                        Properties properties = new Properties();
                        properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        mmkv.encode(uriKey, fileName);
                    } else {
                        // 将上一条记录的内容复制到新记录
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        InputStream inputStream = null;
                        try {
                            try {
                                inputStream = resolver.openInputStream(lastUri);
                            } catch (Exception e) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            Properties properties = new Properties();
                            // If the last row cannot be opened, the new entry starts empty, but
                            // its name is still recorded.
                            if (inputStream != null) {
                                properties.load(inputStream);
                            }
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.stringPropertyNames();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The name is saved only after store succeeds. An exception skips it,
                            // so a later call inserts yet another entry.
                            mmkv.encode(uriKey, fileName);
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // 写入失败时忽略
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void handleRecoverable(RecoverableSecurityException exception) {
    }
}
