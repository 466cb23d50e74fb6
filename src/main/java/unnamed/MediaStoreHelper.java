/*
 * Finds and creates rows in the shared MediaStore Downloads and Images collections through the
 * application's ContentResolver. Each query reads column 0 of the first matching row as the row id
 * and appends it to the collection Uri to form the item Uri. The getOrInsert methods insert a new
 * row when the query finds nothing and return the insert's result. deleteDownload reuses
 * queryDownloadUri and then deletes the row it finds. Query selections and column keys are
 * produced by StringDecoder.decode at each call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * MediaStore.Downloads exists only from API 29, so callers must check the platform version before
 * using any method here.
 */
@RequiresApi(api = 29)
public class MediaStoreHelper {

    /**
     * Volume-wide collection Uris; every Uri returned by this class is one of these with a row id
     * appended.
     */
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static Uri queryDownloadUri(String name) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        // The sort order is null, so the provider's default order decides which matching row
        // counts as first.
        Cursor cursor = resolver.query(
                downloadsUri,
                new String[] {},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {},
                null
        );
        // moveToFirst returns false on an empty cursor, so a query with no matches leaves uri
        // null.
        if (cursor != null && cursor.moveToFirst()) {
            // ContentUris.withAppendedId adds the id as a final path segment; for example, id 42
            // yields the Downloads collection Uri followed by /42.
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
        // Returns null when the resolver returns no cursor or the cursor has no rows.
        return uri;
    }

    public static Uri queryImageUri(String name) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(
                imagesUri,
                new String[] {},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 下载目录
     */
    public static Uri getOrInsertDownload(String name, String album, String artist, String mimeType) {
        // Returns an existing matching row if there is one; otherwise it inserts a new row with
        // the given name, album, artist and MIME type.
        Uri uri;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(
                downloadsUri,
                new String[] {},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        } else {
            // Set explicitly so that the check below can tell a missing row apart from a found
            // one.
            uri = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        } else {
            // The four column keys come from decode; the values are the caller's arguments in
            // order: name, album, artist, mimeType.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), album);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), artist);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            // ContentResolver.insert can return null when the provider does not create the row, so
            // callers must handle null here too.
            return resolver.insert(downloadsUri, values);
        }
    }

    /**
     * Works the same way as getOrInsertDownload but against the Images collection. The MIME value
     * is not a parameter here.
     */
    public static Uri getOrInsertImage(String fileName, String album, String artist) {
        Uri uri;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(
                imagesUri,
                new String[] {},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        } else {
            uri = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        } else {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), album);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), artist);
            // Both the key and the value of this fourth entry come from decode, so every inserted
            // image row gets the same fixed value.
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return resolver.insert(imagesUri, values);
        }
    }

    public static void deleteDownload(String name) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        // Deletes only the row that queryDownloadUri resolves to, and does nothing when it returns
        // null.
        Uri uri = queryDownloadUri(name);
        if (uri != null) {
            // No selection is given because the Uri already names a single row by its id.
            resolver.delete(uri, null, null);
        }
    }
}
