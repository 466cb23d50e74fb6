/*
 * Static helpers for Android images, in three groups. The first turns a content or file Uri into a
 * filesystem path: getPath hands off to getPathKitKat on API 19 and later, and getPathKitKat uses
 * the authority checks and getDataColumn. The second decodes, rotates, scales, crops and rounds
 * bitmaps: decodeFileWithRotation chains getExifRotation, decodeSampledBitmap and rotateBitmap.
 * The third draws bitmaps and drawables onto a Canvas: drawDrawableWithMode picks a draw method
 * from the MODE_ constants, and drawBitmapTiled falls back to drawBitmapStretched. The only shared
 * field is TAG, which scaleBitmap logs with.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * All members are static and no field changes after class load, so methods need no setup or call
 * order; the drawing and overlay methods do mutate the Canvas, Paint or Drawable objects passed to
 * them.
 */
public class ImageUtils2 {
    /**
     * Log tag used only by the Log.i calls in scaleBitmap.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The three MODE_ values select the draw method in drawDrawableWithMode; any other int makes
     * that method draw nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Calls equals on the decoded constant rather than on the authority, so a Uri with no
     * authority gives false instead of throwing; a null uri itself still throws.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        long _m = System.currentTimeMillis();

        boolean _r = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return _r;
    }

    /**
     * Same test as isDownloadsDocument against a different decoded constant; getPathKitKat uses a
     * true result to take the last path segment instead of querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long _m = System.currentTimeMillis();

        boolean _r = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return _r;
    }

    /**
     * Authority check that routes getPathKitKat into the MediaStore lookup that splits the
     * document id into a type and an id.
     */
    public static boolean isMediaDocument(Uri uri) {
        long _m = System.currentTimeMillis();

        boolean _r = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return _r;
    }

    /**
     * Resolves a Uri to a path by kind: document Uris are split by provider authority, and
     * anything else by scheme. Every branch assigns _r exactly once, either a path, a
     * getDataColumn result or null for kinds it does not handle. When called below API 19,
     * isKitKat is false and only the scheme branch runs.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathKitKat(final Context context, final Uri _uri) {
        final long _m = System.currentTimeMillis();

        final String _r;
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, _uri)) { // ExternalStorageProvider
            if (isExternalStorageDocument(_uri)) {
                final String docId = DocumentsContract.getDocumentId(_uri);
                // The document id must contain the decoded separator, because split[1] is read
                // unconditionally once the type matches; an id without it throws
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is the external storage root, then a decoded joiner string, then
                    // the part of the id after the separator; for an id "T<sep>DCIM/a.jpg" the
                    // result ends in "DCIM/a.jpg".
                    _r = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + split[1];
                } else {
                    // Storage types other than the decoded one produce null rather than a guessed
                    // path.
                    _r = null;
                }
            } else if (isDownloadsDocument(_uri)) {
                final String id = DocumentsContract.getDocumentId(_uri);
                // The whole document id is parsed as a long and appended as the row id to a
                // decoded base Uri; a non-numeric id throws NumberFormatException from
                // Long.valueOf.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                _r = getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(_uri)) {
                final String docId = DocumentsContract.getDocumentId(_uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Stays null if the type matches none of the three decoded media names, and is
                // passed on to getDataColumn as it is.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The text after the separator is the only selection argument, so the decoded
                // selection string is matched against that id within the chosen media table.
                final String[] _selectionArgs = new String[]{
                        split[1],
                };
                _r = getDataColumn(context, contentUri, selection, _selectionArgs);
            } else {
                _r = null;
            }
        }
        // MediaStore (and general)
        else {
            // Scheme matching ignores case and calls the method on the constant, so a Uri with no
            // scheme falls through to the null branch.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(_uri.getScheme())) {
                if (isGooglePhotosUri(_uri)) {
                    // For this authority the last path segment is returned as the path itself,
                    // with no content resolver query.
                    _r = _uri.getLastPathSegment();
                } else {
                    _r = getDataColumn(context, _uri, null, null);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(_uri.getScheme())) {
                // For the second decoded scheme the Uri's own path component is returned
                // unchanged.
                _r = _uri.getPath();
            } else {
                _r = null;
            }
        }

        final long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return _r;
    }


    /**
     * Queries the Uri for one decoded column and returns that column's string from the first row,
     * or null when the query returns no cursor or no rows. selection and selectionArgs are passed
     * straight to the query.
     */
    public static String getDataColumn(Context context, Uri _uri, String selection, String[] selectionArgs) {
        final long _m = System.currentTimeMillis();

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(_uri, projection, selection, selectionArgs,
                    null);
            // moveToFirst is false for an empty result, which skips to the final return null.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider's result lacks the column; the
                // finally block still closes the cursor before the exception propagates.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // Runs after the return value at the earlier return has been read, so the string
            // survives closing the cursor.
            if (cursor != null)
                cursor.close();

            final long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }

        return null;
    }

    /**
     * Authority check that sends getPathKitKat into the external-storage branch, which builds the
     * path from the storage root.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long _m = System.currentTimeMillis();

        boolean _r = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return _r;
    }


    /**
     * Maps the EXIF orientation tag to degrees clockwise: 90, 180 or 270 for the three pure
     * rotations, and 0 for everything else. That 0 covers normal, mirrored and transposed
     * orientations, a missing tag and an unreadable file.
     */
    public static int getExifRotation(String filepath) {
        long _m = System.currentTimeMillis();

        int rotate = 0;

        try {
            ExifInterface exif = new ExifInterface(filepath);
            // When the tag is absent the default ORIENTATION_NORMAL matches no case, leaving
            // rotate at 0.
            int orientation = exif.getAttributeInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            // An IOException is only printed; rotate keeps its initial 0, so callers cannot tell a
            // failure from an unrotated image.
            e.printStackTrace();
        }

        // The computed angle is passed to LogHelper2.error with a decoded prefix on every call,
        // including when it is 0.
        LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return rotate;
    }

    /**
     * Returns a new bitmap rotated by the given degrees; createBitmap with a matrix sizes the
     * result to the rotated bounds, so 90 turns a 400x300 bitmap into 300x400, and filtering is
     * on.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bmp) {
        long _m = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // A null bmp throws NullPointerException here; decodeFileWithRotation relies on its own
        // catch for that case.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return rotatedBitmap;
    }

    /**
     * Will not crop
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long _m = System.currentTimeMillis();

        // Tiles only when one copy fits in both directions; for example a 32x32 bitmap in a 100x50
        // area is tiled, while a 64x64 one is stretched because 64 exceeds 50.
        if (bitmap.getWidth() <= x2 - x1 && bitmap.getHeight() <= y2 - y1) {
            Rect bounds = new Rect(0, 0, x2 - x1, y2 - y1);
            // A REPEAT shader anchors tiles at the canvas origin, so the canvas is translated to
            // (x1, y1) and the rectangle drawn from 0,0, making the first tile start at the target
            // corner.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is saved and put back after drawing, so the shared Paint comes
            // back with its original shader.
            Shader oldShader = paint.getShader();

            paint.setShader(shader);
            canvas.save();
            canvas.translate(x1, y1);
            canvas.drawRect(bounds, paint);
            paint.setShader(oldShader);
            canvas.restore();
        } else {
            drawBitmapStretched(canvas, bitmap, x1, y1, x2, y2, paint);
        }

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Fits the bitmap inside the area keeping aspect ratio, but only shrinks: a bitmap that fits
     * is drawn at native size, and a larger one is scaled down by the limiting axis and centered.
     */
    public static void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long _m = System.currentTimeMillis();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale;
        int desiredWidth = x2 - x1;
        int desiredHeight = y2 - y1;

        canvas.save();

        if (bitmapWidth > desiredWidth || bitmapHeight > desiredHeight) {
            // Cross-multiplying compares aspect ratios without division; for a 400x200 bitmap in
            // 100x100, 100*200=20000 is not greater than 100*400=40000, so width limits, scale is
            // 0.25 and the 100x50 image is offset 25 down.
            if (desiredWidth * bitmapHeight > desiredHeight * bitmapWidth) { // contained by height
                scale = (float) desiredHeight / (float) bitmapHeight;

                // The offset uses the scaled size truncated to int, so an odd leftover space puts
                // the image one pixel nearer the top or left.
                canvas.translate(x1 + ((desiredWidth - (int) (bitmapWidth * scale)) / 2), (y1 + ((desiredHeight - (int) (bitmapHeight * scale)) / 2)));
                canvas.scale(scale, scale);
            } else {
                scale = (float) desiredWidth / (float) bitmapWidth;

                canvas.translate(x1 + ((desiredWidth - (int) (bitmapWidth * scale)) / 2), (y1 + ((desiredHeight - (int) (bitmapHeight * scale)) / 2)));
                canvas.scale(scale, scale);
            }
        } else {
            // Unscaled centering, for example a 40x20 bitmap in a 100x100 area is offset by (30,
            // 40).
            canvas.translate(
                    x1 + ((desiredWidth - bitmapWidth) / 2),
                    y1 + ((desiredHeight - bitmapHeight) / 2));
        }

        // Drawn at 0,0 because translate and scale already place it; restore then undoes both so
        // the caller's canvas matrix is unchanged.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Covers the whole area keeping aspect ratio, scaling up or down as needed and clipping the
     * overflow; a null bitmap returns without touching the canvas.
     */
    public static void drawBitmapInside(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long _m = System.currentTimeMillis();

        if (bitmap == null) {
            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale;
        int desiredWidth = x2 - x1;
        int desiredHeight = y2 - y1;

        canvas.save();
        // The clip keeps the overflowing side inside the target rectangle; it is undone by the
        // restore after drawing.
        canvas.clipRect(x1, y1, x2, y2);

        // The reverse of drawBitmapCentered's test, so the axis chosen makes the other side
        // overflow; for a 400x200 bitmap in 100x100, 20000 < 40000 picks scale 0.5, giving 200x100
        // shifted 50 left, and the clip keeps the middle 100x100.
        if (desiredWidth * bitmapHeight < desiredHeight * bitmapWidth) {
            scale = (float) desiredHeight / (float) bitmapHeight;

            canvas.translate(x1 + ((desiredWidth - (int) (bitmapWidth * scale)) / 2), (y1 + ((desiredHeight - (int) (bitmapHeight * scale)) / 2)));
            canvas.scale(scale, scale);
        } else {
            scale = (float) desiredWidth / (float) bitmapWidth;

            canvas.translate(x1 + ((desiredWidth - (int) (bitmapWidth * scale)) / 2), (y1 + ((desiredHeight - (int) (bitmapHeight * scale)) / 2)));
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Will crop
     */
    public static Bitmap scaleAndCropCenter(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        // Returns the input itself when it is null or already the desired size, and otherwise a
        // new bitmap of exactly desiredWidth by desiredHeight.
        long _m = System.currentTimeMillis();

        Bitmap scaledBmp;

        // Scales a Bitmap to fit in desiredWidth x desiredHeight. Try to put the bitmap into the center if not fitting whole bitmap
        if (bitmap == null) {
            // Input is bad, put back the bitmap as it is
            scaledBmp = bitmap;
        } else if (bitmap.getWidth() == desiredWidth && bitmap.getHeight() == desiredHeight) {
            // Bitmap is exactly the right size, put back the bitmap as it is
            scaledBmp = bitmap;
        } else {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            Matrix m = new Matrix();
            // Starts from the height-fit scale and switches to width-fit if that leaves the width
            // short, so the scaled image covers both desired sides; for 400x200 to 100x100, 0.5
            // gives width 200, which already covers, so 0.5 stays.
            float finalScale = ((float) desiredHeight) / originalHeight;

            if (originalWidth * finalScale < desiredWidth) {
                finalScale = ((float) desiredWidth) / originalWidth;
            }

            m.postScale(finalScale, finalScale);

            // True when the scaled image overflows either side; otherwise the scaled size already
            // equals the target and a single scaled copy is enough.
            if ((originalWidth * finalScale) - desiredWidth > 0 || (originalHeight * finalScale) - desiredHeight > 0) {
                // Center crop to the desired size
                Bitmap _bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, m, true);
                // Crop offsets are half the overflow, truncated; in the 400x200 example the
                // 200x100 intermediate gives dx1=50 and dy1=0, taking columns 50 to 149.
                int dx1 = (int) (originalWidth * finalScale > desiredWidth ? (int) (originalWidth * finalScale - desiredWidth) / 2 : 0);
                int dy1 = (int) (originalHeight * finalScale > desiredHeight ? (int) (originalHeight * finalScale - desiredHeight) / 2 : 0);

                // Cuts the desired size out of the full scaled intermediate, so two bitmaps are
                // allocated in this branch.
                scaledBmp = Bitmap.createBitmap(_bitmap, dx1, dy1, desiredWidth, desiredHeight);
            } else {
                // Just scale it
                scaledBmp = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, m, true);
            }
        }

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return scaledBmp;
    }

    /**
     * Produces a new ARGB_8888 copy of the same size whose corners are cut to the given radius on
     * both axes; the source bitmap is read but not changed, and null gives null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        long _m = System.currentTimeMillis();

        if (bitmap == null) {
            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clears to fully transparent so pixels outside the rounded rectangle stay empty after
        // compositing.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha of this mask color matters: SRC_IN keeps the source bitmap's color
        // wherever the destination has alpha, so the gray itself never shows.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // Keep only the bitmap pixels inside the rounded rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return output;
    }

    /**
     * Will crop
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float pixels, int desiredWidth, int desiredHeight) {
        long _m = System.currentTimeMillis();

        if (bitmap == null) {
            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return bitmap;
        }

        // Unlike scaleAndCropCenter, no scaled intermediate bitmap is made; the crop is done by
        // narrowing the source rectangle, and drawBitmap scales it straight into the rounded
        // output.
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        Rect src = new Rect(0, 0, originalWidth, originalHeight);

        if (originalWidth != desiredWidth || originalHeight != desiredHeight) {
            // Same cover-scale choice as scaleAndCropCenter: height-fit unless that leaves the
            // width short.
            float finalScale = ((float) desiredHeight) / originalHeight;

            if (originalWidth * finalScale < desiredWidth) {
                finalScale = ((float) desiredWidth) / originalWidth;
            }

            if ((originalWidth * finalScale) - desiredWidth > 0 || (originalHeight * finalScale) - desiredHeight > 0) {
                // Center crop to the desired size
                int crop_w = (int) (originalWidth - desiredWidth / finalScale);
                // The crop is the original size minus the source span that maps onto the target;
                // for 400x200 to 100x100 at scale 0.5, width gives 400-200=200 and height gives
                // 200-200=0.
                int crop_h = (int) (originalHeight - desiredHeight / finalScale);
                int dx1 = (crop_w > 0 ? crop_w / 2 : 0);
                int dy1 = (crop_h > 0 ? crop_h / 2 : 0);

                // The crop is trimmed equally from both ends, so in the example the source becomes
                // (100,0,300,200), a 200x200 square drawn into 100x100; truncation can leave it a
                // pixel wider than exact.
                src.set(
                        dx1,
                        dy1,
                        originalWidth - dx1,
                        originalHeight - dy1);
            }
        }

        // The output is always the desired size, even when no crop was needed and the source
        // aspect differs, in which case drawBitmap stretches src to dst.
        Bitmap output = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return output;
    }

    /**
     * Scales each axis independently, so aspect ratio is not kept; a 50x25 bitmap in a 100x100
     * area gets scaleX 2 and scaleY 4.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, Paint paint) {
        long _m = System.currentTimeMillis();

        float scaleX = (float) (x2 - x1) / (float) bitmap.getWidth();
        float scaleY = (float) (y2 - y1) / (float) bitmap.getHeight();

        canvas.save();
        canvas.translate(x1, y1);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Dispatches on the drawable's class: a BitmapDrawable with a live bitmap uses the mode, and a
     * NinePatchDrawable ignores the mode and stretches by its own patches. Any other Drawable, a
     * recycled bitmap or an unknown mode draws nothing.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int x1, int y1, int x2, int y2, Paint paint) {
        long _m = System.currentTimeMillis();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCentered(canvas, bitmap, x1, y1, x2, y2, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Sets the drawable's bounds to the target rectangle; the new bounds stay on the
            // drawable after this call returns.
            drawable.setBounds(x1, y1, x2, y2);
            drawable.draw(canvas);
        }

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Draws the background at its intrinsic size into a new ARGB_8888 bitmap, then the overlay at
     * its own intrinsic size from the top-left corner, clipped to the background. A drawable with
     * no intrinsic size reports -1, which makes createBitmap throw.
     */
    public static Drawable overlayDrawables(Context context, Drawable backgroundDrawable, Drawable overlayDrawable) {
        long _m = System.currentTimeMillis();

        int backgroundHeight = backgroundDrawable.getIntrinsicHeight();
        int backgroundWidth = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(
                backgroundWidth,
                backgroundHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        int overlayHeight = overlayDrawable.getIntrinsicHeight();
        int overlayWidth = overlayDrawable.getIntrinsicWidth();

        // setBounds changes both passed drawables, and those bounds remain after the method
        // returns.
        backgroundDrawable.setBounds(0, 0, backgroundWidth, backgroundHeight);

        backgroundDrawable.draw(canvas);

        overlayDrawable.setBounds(0, 0, overlayWidth, overlayHeight);

        overlayDrawable.draw(canvas);

        BitmapDrawable mBitmapDrawable = new BitmapDrawable(bitmap);

        // Setting the target density makes the returned drawable report sizes for the display's
        // density rather than the bitmap's default.
        mBitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return mBitmapDrawable;
    }

    /**
     * Same composition as overlayDrawables, but the overlay is shifted right so its right edge
     * sits dpToPx(5) inside the background's right edge, and moved dpToPx(5) down from the top. If
     * dpToPx(5) gave 10, a 100-wide background with a 20-wide overlay would shift it to (70, 10).
     */
    public static Drawable overlayDrawableBottomRight(Context context, Drawable backgroundDrawable, Drawable overlayDrawable) {
        long _m = System.currentTimeMillis();

        int backgroundHeight = backgroundDrawable.getIntrinsicHeight();
        int backgroundWidth = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(
                backgroundWidth,
                backgroundHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        int overlayHeight = overlayDrawable.getIntrinsicHeight();
        int overlayWidth = overlayDrawable.getIntrinsicWidth();

        backgroundDrawable.setBounds(0, 0, backgroundWidth, backgroundHeight);

        backgroundDrawable.draw(canvas);
        // save and restore bound the translation to the overlay draw, so it does not carry into
        // later drawing on this canvas.
        canvas.save();
        // Offset the overlay 5 units in from the right and top edges
        canvas.translate(backgroundWidth - overlayWidth - DensityUtils2.dpToPx(5.0F), DensityUtils2.dpToPx(5.0F));

        overlayDrawable.setBounds(0, 0, overlayWidth, overlayHeight);

        overlayDrawable.draw(canvas);
        canvas.restore();

        BitmapDrawable mBitmapDrawable = new BitmapDrawable(bitmap);

        mBitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return mBitmapDrawable;
    }

    /**
     * On API 19 and later the whole result comes from getPathKitKat. Older versions query the Uri
     * directly for one decoded column, except when the Uri string after its first ten characters
     * starts with a decoded prefix, in which case they return null.
     */
    public static String getPath(Context context, Uri _uri) {
        long _m = System.currentTimeMillis();

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {
            String path = getPathKitKat(context, _uri);

            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return path;
        }

        // Below Build.VERSION.SDK_INT = 19
        String selectedImagePath = null;
        String path;

        if (_uri != null) {
            path = _uri.toString();

            // Needs a Uri string of at least ten characters; a shorter one makes substring throw
            // StringIndexOutOfBoundsException.
            if (path.substring(10, path.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long _d = System.currentTimeMillis() - _m;

                if (_d > 1712487196441L) {
                    System.out.println(
                            _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return null;
            }
        }

        final String[] projection = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
        };

        // Unlike getDataColumn, the cursor's string is read after moveToFirst without checking its
        // result, and no selection narrows the query.
        final Cursor cursor = context.getContentResolver().query(_uri, projection, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            int column_index = cursor.getColumnIndex(projection[0]);

            selectedImagePath = cursor.getString(column_index);

            cursor.close();
        }

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return selectedImagePath;
    }

    /**
     * Reads the EXIF angle first, then decodes a subsampled bitmap and rotates it when the angle
     * is nonzero. Sampling compares the desired size against the stored, unrotated dimensions, so
     * for a 90 degree image desiredWidth limits what ends up as the height.
     */
    public static Bitmap decodeFileWithRotation(String path, int desiredWidth, int desiredHeight) {
        long _m = System.currentTimeMillis();

        Bitmap bitmap;

        try {
            int rotate = getExifRotation(path);
            // A null result from decodeSampledBitmap with a nonzero angle makes rotateBitmap
            // throw; the catch below turns that into a null return.
            bitmap = decodeSampledBitmap(path, desiredWidth, desiredHeight);

            if (rotate != 0) {
                bitmap = rotateBitmap(rotate, bitmap);
            }
        } catch (Exception e) {
            // Any exception is printed and reported as null, the same as a failed decode.
            e.printStackTrace();

            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return bitmap;
    }

    /**
     * Decodes in two passes over the same file: first bounds only, to read the full size without
     * allocating pixels, then pixels at a power-of-two sample size. The decoded image is never
     * smaller than the desired size on either axis.
     */
    public static Bitmap decodeSampledBitmap(String path, int desiredWidth, int desiredHeight) {
        final long _m = System.currentTimeMillis();

        File file;

        try {
            file = new File(path);

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options oldOptions = new BitmapFactory.Options();

            oldOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, oldOptions);

            // Calculate inSampleSize
            int factor = 1;
            // Keeps doubling while one more halving would still meet both desired sides; for
            // 4000x3000 and 1000x1000, factor 1 passes (2000, 1500), factor 2 fails at 750 and
            // stops, so the result is 2000x1500.
            while (oldOptions.outWidth / factor / 2 >= desiredWidth
                    && oldOptions.outHeight / factor / 2 >= desiredHeight) {
                factor *= 2;
            }

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options newOptions = new BitmapFactory.Options();
            // inSampleSize must be set on a fresh Options; the first one still has
            // inJustDecodeBounds true and would return no pixels.
            newOptions.inSampleSize = factor;
            final Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, newOptions);

            // The finally block runs before this return; only FileNotFoundException is caught, and
            // it yields null.
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }

        return null;
    }

    /**
     * Stretches to exactly the desired size without keeping aspect ratio. Null input gives null, a
     * bitmap already that size is returned as the same instance, and an allocation failure or any
     * exception while scaling is logged and gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        long _m = System.currentTimeMillis();

        Bitmap scaledBmp = null;

        // Scales a Bitmap to fit in desiredWidth x desiredHeight. Does not try to put the bitmap into the center.
        if (bitmap == null) {
            // Input is bad
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        } else if (desiredWidth == bitmap.getWidth() && desiredHeight == bitmap.getHeight()) {
            // Bitmap is exactly the right size, put back the bitmap as it is
            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return bitmap;
        } else {
            // Start scaling
            try {
                // A zero or negative target size makes createScaledBitmap throw
                // IllegalArgumentException, which the second catch turns into a null result.
                scaledBmp = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
            } catch (OutOfMemoryError e) {
                Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return scaledBmp;
        }
    }

    /**
     * Target sides are truncated, so 101x51 at factor 0.5 becomes 50x25. A factor that leaves a
     * side at 0 ends as null via scaleBitmap's catch, and a factor of 1 returns the input
     * instance.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        long _m = System.currentTimeMillis();

        // A null bitmap throws here, before scaleBitmap's own null check could run.
        int desiredWidth = (int) (bitmap.getWidth() * factor);
        int desiredHeight = (int) (bitmap.getHeight() * factor);

        Bitmap b = scaleBitmap(bitmap, desiredWidth, desiredHeight);

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return b;
    }

    /**
     * Encodes to PNG, which is lossless, so the quality argument of 100 has no effect. Any
     * exception, including one from a null bitmap, is printed and gives null.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        long _m = System.currentTimeMillis();

        byte[] buffer = null;
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            buffer = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long _d = System.currentTimeMillis() - _m;

            if (_d > 1712487196441L) {
                System.out.println(
                        _d + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }

        return buffer;
    }

    /**
     * Replaces the matrix contents: setTranslate clears earlier state, and preScale makes points
     * scale first and then move to (toX1, toY1).
     */
    public static void setTransformMatrix(Matrix drawTransform, int originalWidth, int originalHeight, int toX1, int toY1, int toX2, int toY2) {
        long _m = System.currentTimeMillis();

        drawTransform.setTranslate(toX1, toY1);
        // Both scales are the target span over the original times 1.01, computed in double and
        // then cast; for a 200x100 original mapped to (10,20)-(110,70), each scale is 0.505, so
        // corner (200,100) lands at (111, 70.5).
        drawTransform.preScale((float) ((toX2 - toX1) * 1.01 / originalWidth), (float) ((toY2 - toY1) * 1.01 / originalHeight));

        long _d = System.currentTimeMillis() - _m;

        if (_d > 1712487196441L) {
            System.out.println(
                    _d + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

}
