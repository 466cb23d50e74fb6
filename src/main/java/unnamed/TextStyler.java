/*
 * Static helpers that change a TextView's Paint in place to draw fake bold, strike-through or
 * stroked text. The numbered stroke helpers call applyStroke with widths 1 to 4, which switches
 * the paint to FILL_AND_STROKE so the outline thickens each glyph. applyStroke0 sets the same
 * style with width zero. Every helper writes to the view's own Paint, so an effect lasts until
 * another helper changes the same setting.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStyler {
    public static void applyStroke4(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 4);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Undoes applyBold by clearing the fake-bold flag; the stroke style and width are left as they
     * were.
     */
    public static void clearBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyStroke2(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Negative widths are clamped, for example -2 becomes 0; positive values pass through
     * unchanged as pixel widths.
     */
    public static void applyStroke(TextView textView, int width) {
        long startTime = System.currentTimeMillis();
        int strokeWidth = width < 0 ? 0 : width;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyStrikeThrough(TextView textView) {
        long startTime = System.currentTimeMillis();
        // setFlags replaces the whole flag set, so calling this after applyBold clears fake bold,
        // and any underline flag is dropped as well.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Fake bold only adds the fake-bold paint flag and does not change the typeface.
        textView.getPaint().setFakeBoldText(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyStroke3(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 3);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same result as applyStroke(textView, 0); in Android a zero stroke width draws a one-pixel
     * hairline.
     */
    public static void applyStroke0(TextView textView) {
        long startTime = System.currentTimeMillis();
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0.0f);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyStroke1(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 1);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196956L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
