/*
 * Static Android image helpers in three groups: resolving a content or document Uri to a file path
 * through ContentResolver queries, building new bitmaps (rotation, center crop, rounded corners,
 * sampled EXIF-aware decoding, overlaid drawables), and drawing a bitmap into a box on a Canvas
 * with tile, stretch, center or center-crop placement. There is no mutable state, so each method
 * works only on its arguments. getRealPathFromUri delegates to getRealPathFromUriApi19 on API 19
 * and above, which uses the is* checks to pick a branch and getDataColumn to read one column.
 * decodeBitmapWithRotation chains readExifRotation, decodeSampledBitmapFromFile and rotateBitmap.
 * Drawing methods that move or scale the canvas wrap that in save/restore, so the caller's matrix
 * and clip come back unchanged.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
    /**
     * drawWithScaleType switches on these values; for a bitmap drawable, any other value draws
     * nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * @param newJoinedDegree 旋转的角度
     * @param scaledBitmap    需要旋转的bitmap
     */
    public static Bitmap rotateBitmap(int newJoinedDegree, Bitmap scaledBitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(newJoinedDegree);

        // createBitmap with a matrix sizes the new bitmap to the rotated bounds, so 90 or 270
        // degrees swap the sides (400x200 becomes 200x400). Filtering smooths angles that are not
        // right angles, and the source bitmap is left to the caller.
        Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                true);

        return rotatedBitmap;
    }

    /**
     * This and the three checks below compare the Uri authority, case-sensitively, with a string
     * from StringDecoder.decode; getRealPathFromUriApi19 uses them to choose how to resolve a
     * document id.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                uri.getAuthority());
    }

    /**
     * A match makes getRealPathFromUriApi19 return the Uri's last path segment instead of
     * querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    @TargetApi(19)
    public static String getRealPathFromUriApi19(Context context, Uri uri) {
        // Stays null and is returned when no branch below matches, including a document Uri whose
        // authority fails all three checks.
        String filePath = null;
        if (Build.VERSION.SDK_INT >= 19
                && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: split[0] is the type and
                // split[1] the rest, so an id without the separator throws
                // ArrayIndexOutOfBoundsException here.
                final String[] split = docId
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path joins the external storage root, a decoded joiner and the part
                    // after the separator; a type that does not match leaves filePath null.
                    filePath = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + split[1];
                }

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The id must parse as a long or Long.valueOf throws NumberFormatException; it is
                // appended to a decoded base Uri, and that row's column is read.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                filePath = getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Decoded type names choose the images, video or audio MediaStore table; any other
                // type leaves contentUri null.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The selection text comes from StringDecoder, and split[1] is bound as its only
                // argument.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{split[1]};
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            }

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();
            return getDataColumn(context, uri, null, null);

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Reads one column, named by StringDecoder, from the first row of a query. It returns null
     * when there is no cursor or no row. The finally block closes the cursor on every path,
     * including a throw from getColumnIndexOrThrow when that column is absent.
     */
    public static String getDataColumn(Context context, Uri uri,
                                       String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Draws d into the box l,t,r,b. Only BitmapDrawable and NinePatchDrawable are handled; any
     * other drawable, a null or recycled bitmap, or an unknown drawType draws nothing.
     */
    public static void drawWithScaleType(Canvas canvas, Drawable d, int drawType, int l, int t, int r, int b, Paint paint) {

        if (d instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) d;
            Bitmap bmp = bmpDrawable.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                switch (drawType) {
                    case MODE_TILE:
                        drawBitmapTile(canvas, bmp, l, t, r, b, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretch(canvas, bmp, l, t, r, b, paint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCenter(canvas, bmp, l, t, r, b, paint);
                        break;
                    default:
                        break;
                }
            }
        } else if (d instanceof NinePatchDrawable) {
            NinePatchDrawable npDrawable = (NinePatchDrawable) d;
            // The nine-patch keeps these bounds after the call and is stretched to fill the whole
            // box.
            npDrawable.setBounds(l, t, r, b);
            npDrawable.draw(canvas);
        }
    }


    /**
     * Maps a viewWidth x viewHeight area onto the box: the pre-scale applies first, then the
     * translation to (l,t). The 1.01 factor makes the mapped area 1% larger than the box; a view
     * 100 wide mapped into a box 200 wide scales x by 2.02.
     */
    public static void setMatrixScale(Matrix matrix, int viewWidth, int viewHeight, int l, int t, int r, int b) {
        matrix.setTranslate(l, t);
        matrix.preScale((float) ((r - l) * 1.01 / viewWidth), (float) ((b - t) * 1.01 / viewHeight));
    }

    /**
     * Scales uniformly to cover w x h, then cuts out the centered w x h part. A null bitmap gives
     * null, and a bitmap already w x h is returned as the same instance.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int w, int h) {
        if (bitmap == null)
            return bitmap;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth == w && bitmapHeight == h)
            return bitmap;

        Matrix m = new Matrix();
        final float sw = 1.0f * w / bitmapWidth;
        final float sh = 1.0f * h / bitmapHeight;
        // Takes the larger ratio so the scaled image covers both sides. For 400x200 to 100x100, sw
        // is 0.25 and sh is 0.5; 400*0.5 = 200 is not below 100, so s = 0.5 and the scaled bitmap
        // is 200x100.
        float s = bitmapWidth * sh < w ? sw : sh;

        m.postScale(s, s);
        // If neither scaled side exceeds the target, the scaled bitmap is already the result and
        // no crop is needed.
        if (!((s * bitmapWidth - w) > 0 || (s * bitmapHeight - h) > 0))
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, m, true);

        Bitmap wallpaper = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, m, true);
        // Half the overflow on each axis, truncated to int, becomes the crop origin; in the
        // example wx = (200-100)/2 = 50 and hy = 0, so columns 50 to 149 are kept.
        int wx = (s * bitmapWidth - w) > 0 ? ((int) ((s * bitmapWidth - w)) / 2) : 0;
        int hy = (s * bitmapHeight - h) > 0 ? ((int) ((s * bitmapHeight - h)) / 2) : 0;
        wallpaper = Bitmap.createBitmap(wallpaper, wx, hy, w, h);

        return wallpaper;
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input with its corners rounded by
     * roundPixels; null gives null, and the input is unchanged.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float roundPixels) {
        if (bitmap == null) return null;
        Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);

        // The canvas is cleared to transparent and an opaque round rect is drawn as a mask.
        // Because SRC_IN keeps the source colors only where the mask has alpha, the gray never
        // shows and the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundConcerImage;
    }

    /**
     * Does centerCrop and toRoundCorner in one draw: it picks a centered source rectangle with the
     * target's aspect ratio and draws it scaled into a new scaleWidth x scaleHeight bitmap with
     * rounded corners. Null gives null; any other input yields a new bitmap, even when the sizes
     * already match.
     */
    public static Bitmap roundCornersCropped(Bitmap bmp, float roundPixels, int scaleWidth, int scaleHeight) {
        if (bmp == null)
            return bmp;


        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);

        if (bitmapWidth != scaleWidth || bitmapHeight != scaleHeight) {
            // sw holds the height ratio and sh the width ratio. s starts as the height ratio and
            // switches to the width ratio when the height ratio would leave the width short, so s
            // is the covering scale.
            float sw = scaleHeight / (float) bitmapHeight;
            float s = sw;
            float sh = scaleWidth / (float) bitmapWidth;
            if (bitmapWidth * sw < scaleWidth) {
                s = sh;
            }

            if (bitmapWidth * s - scaleWidth > 0 || bitmapHeight * s - scaleHeight > 0) {
                // Each side's source-space overflow is halved for a centered cut. For 400x200 into
                // 100x100, s = 0.5, dwf = 400 - 200 = 200, dw = 100 and dh = 0, so src becomes
                // (100,0,300,200), a 200x200 square.
                float dwf = bitmapWidth - (scaleWidth / s);
                int dw = 0;
                if (dwf > 0)
                    dw = (int) dwf / 2;

                float dhf = bitmapHeight - (scaleHeight / s);
                int dh = 0;
                if (dhf > 0)
                    dh = (int) dhf / 2;
                src.set(dw, dh, bitmapWidth - dw, bitmapHeight - dh);
            }
        }

        // Uses the same mask as toRoundCorner, but draws from src into the whole dst, so scaling
        // and cropping happen in this single drawBitmap.
        Bitmap roundConcerImage = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        Rect dst = new Rect(0, 0, roundConcerImage.getWidth(), roundConcerImage.getHeight());
        RectF dstf = new RectF(dst);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(dstf, roundPixels, roundPixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, src, dst, paint);
        return roundConcerImage;
    }

    /**
     * Scales x and y on their own so the bitmap fills the box exactly, without keeping its aspect
     * ratio.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint) {
        float sw = (float) (r - l) / (float) bmp.getWidth();
        float sh = (float) (b - t) / (float) bmp.getHeight();
        canvas.save();
        canvas.translate(l, t);
        canvas.scale(sw, sh);
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Covers the box while keeping the aspect ratio, centers the bitmap and lets clipRect hide the
     * overflow; a null bitmap draws nothing.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint) {
        if (bmp == null)
            return;

        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();
        int scaleWidth = r - l;
        int scaleHeight = b - t;

        canvas.save();
        canvas.clipRect(l, t, r, b);
        float sw = scaleHeight / (float) bitmapHeight;
        float sh = scaleWidth / (float) bitmapWidth;
        // Comparing cross products avoids float division and is true when the box is relatively
        // narrower than the bitmap, so the height ratio is used and the width overflows. For
        // 400x200 into a 100x100 box at (0,0), 20000 < 40000, scale 0.5 gives 200x100, and x
        // shifts by -50 so the middle shows.
        if (scaleWidth * bitmapHeight < scaleHeight * bitmapWidth) {
            canvas.translate(l + (scaleWidth - (int) (bitmapWidth * sw)) / 2, t + (scaleHeight - (int) (bitmapHeight * sw)) / 2);
            canvas.scale(sw, sw);
        } else {

            canvas.translate(l + (scaleWidth - (int) (bitmapWidth * sh)) / 2, t + (scaleHeight - (int) (bitmapHeight * sh)) / 2);
            canvas.scale(sh, sh);
        }

        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Centers bmp in the box without clipping. It shrinks the bitmap, keeping the aspect ratio,
     * only when the bitmap is larger than the box on some side; smaller bitmaps keep their natural
     * size. bmp must not be null.
     */
    public static void drawBitmapCenter(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint) {
        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();
        int scaleWidth = r - l;
        int scaleHeight = b - t;

        canvas.save();
        if (bitmapWidth > scaleWidth || bitmapHeight > scaleHeight) {
            // If the box is relatively wider than the bitmap, fitting the height makes the whole
            // bitmap fit; otherwise fitting the width does. For 200x400 in 100x100, 40000 > 20000,
            // so the scale is 0.25, giving 50x100 shifted 25 in x.
            if (scaleWidth * bitmapHeight > scaleHeight * bitmapWidth) {
                float sw = scaleHeight / (float) bitmapHeight;
                canvas.translate(l + (scaleWidth - (int) (bitmapWidth * sw)) / 2, t + (scaleHeight - (int) (bitmapHeight * sw)) / 2);
                canvas.scale(sw, sw);
            } else {
                float sh = scaleWidth / (float) bitmapWidth;
                canvas.translate(l + (scaleWidth - (int) (bitmapWidth * sh)) / 2, t + (scaleHeight - (int) (bitmapHeight * sh)) / 2);
                canvas.scale(sh, sh);
            }

        } else {
            // Uses integer halving, so a 50x40 bitmap in a 100x100 box at (0,0) is drawn unscaled
            // at (25,30).
            canvas.translate(l + (scaleWidth - bitmapWidth) / 2, t + (scaleHeight - bitmapHeight) / 2);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Repeats the bitmap across the box only when one copy fits in both dimensions; otherwise it
     * falls back to drawBitmapStretch.
     */
    public static void drawBitmapTile(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint) {
        int bitmapWidth = bmp.getWidth();
        int scaleWidth = r - l;
        if (bitmapWidth <= scaleWidth) {
            int bitmapHeight = bmp.getHeight();
            int scaleHeight = b - t;
            if (bitmapHeight <= scaleHeight) {
                Rect rect = new Rect(0, 0, r - l, b - t);
                BitmapShader bmpShader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Shader old = paint.getShader();
                paint.setShader(bmpShader);
                canvas.save();
                // The shader tiles are anchored to the canvas origin, so translating to (l,t) and
                // drawing rect from 0,0 starts a whole tile at the box's top-left corner.
                canvas.translate(l, t);
                canvas.drawRect(rect, paint);
                // Puts back the paint's previous shader so the passed paint leaves as it came.
                paint.setShader(old);
                canvas.restore();
                return;
            }
        }
        drawBitmapStretch(canvas, bmp, l, t, r, b, paint);
    }

    /**
     * The first pass reads only the dimensions; the second decodes with a power-of-two
     * inSampleSize. It returns null when the file cannot be opened, and the decode itself may also
     * yield null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            File f = new File(filename);
            FileInputStream inputStream = new FileInputStream(f);
            BitmapFactory.decodeStream(inputStream, null, options);
            // Calculate inSampleSize
            int sampleSize = 1;
            while (true) {
                // Doubles sampleSize while one more halving keeps both sides at least the
                // requested size. For 4000x3000 and a request of 1000x1000, size 1 passes (2000,
                // 1500); at size 2 the next check gives 1000 and 750, and 750 < 1000 stops the
                // loop, so about 2000x1500 is decoded.
                if (options.outWidth / sampleSize / 2 < reqWidth || options.outHeight / sampleSize / 2 < reqHeight) {
                    break;
                }
                sampleSize *= 2;
            }
            // Decode bitmap with inSampleSize set
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // The bounds pass has already read the first stream, so a new one is opened for the
            // real decode.
            inputStream = new FileInputStream(f);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws d at its intrinsic size into a new bitmap and draws d2 over its top-right corner,
     * inset by DensityUtils.dpToPx(5.0F) from the right and top. The result is a BitmapDrawable
     * with its target density taken from the display metrics, and the bounds of both drawables are
     * changed.
     */
    public static Drawable overlayDrawable(Context context, Drawable d, Drawable d2) {
        // w holds the intrinsic height and h the width, so the bitmap is h wide and w tall,
        // matching d. A drawable with no intrinsic size reports -1, which createBitmap rejects.
        int w = d.getIntrinsicHeight();
        int h = d.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int w2 = d2.getIntrinsicHeight();
        int h2 = d2.getIntrinsicWidth();

        d.setBounds(0, 0, h, w);
        d.draw(canvas);

        canvas.save();

        // x is d's width minus d2's width minus the inset, so d2's right edge sits one inset in
        // from d's right edge.
        canvas.translate(h - h2 - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        d2.setBounds(0, 0, h2, w2);
        d2.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Works like overlayDrawable, but d2 goes at the top-left corner with no inset and is cut off
     * at d's size if it is larger.
     */
    public static Drawable overlayDrawableNoOffset(Context context, Drawable d, Drawable d2) {
        int w = d.getIntrinsicHeight();
        int h = d.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int w2 = d2.getIntrinsicHeight();
        int h2 = d2.getIntrinsicWidth();

        d.setBounds(0, 0, h, w);
        d.draw(canvas);

        d2.setBounds(0, 0, h2, w2);
        d2.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * On API 19 and above this delegates to getRealPathFromUriApi19; below that it reads
     * MediaStore.Images.Media.DATA from the first row of a query on the Uri.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (Build.VERSION.SDK_INT >= 19) {
            return getRealPathFromUriApi19(context, contentUri);
        }
        if (contentUri != null) {
            String path = contentUri.toString();
            // The prefix test skips the first 10 characters of the Uri string, so a shorter string
            // throws StringIndexOutOfBoundsException, and a match returns null without querying.
            String substring = path.substring(10, path.length());
            if (substring.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        final Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String realPath = cursor.getString(columnIndex);
            cursor.close();
            return realPath;
        }
        return null;
    }

    //int为旋转得到的角度
    public static int readExifRotation(String imagePath) {
        ExifInterface exifInterface;
        int rotate = 0;
        try {
            exifInterface = new ExifInterface(imagePath);
            int ori = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            // Maps the EXIF orientation, read under an attribute name from StringDecoder, to
            // degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and 270. Normal, mirrored
            // or transposed values, a missing tag and an IOException all leave 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Logs the result at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
        return rotate;
    }

    /**
     * Reads the rotation, decodes a power-of-two sample sized from width and height, then rotates
     * by the EXIF angle. Any exception, including rotateBitmap on a null decode result, is printed
     * and null is returned.
     */
    public static Bitmap decodeBitmapWithRotation(String path, int width, int height) {
        try {
            int degree = readExifRotation(path);
            Bitmap bitmap = decodeSampledBitmapFromFile(path, width, height);
            if (degree != 0) {
                bitmap = rotateBitmap(degree, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
