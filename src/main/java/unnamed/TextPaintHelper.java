/*
 * Static helpers that change a TextView's Paint in place for strikethrough, fake bold and stroke
 * width. The setStrokeLevel methods pass fixed widths of 1 to 4 to setStrokeWidth.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextPaintHelper {

    /**
     * 设置文本TextView的删除线
     */
    public static void setStrikeThrough(TextView textView) {
        // setFlags replaces all paint flags, so only strikethrough and anti-aliasing remain; any
        // others, such as underline, are cleared.
        textView.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置文本TextView的粗体
     */
    public static void setFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 取消文本TextView的粗体
     */
    public static void clearFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
    }

    /**
     * 设置文本TextView的描边，负值按 0 处理
     */
    public static void setStrokeWidth(TextView textView, int width) {
        if (width < 0) {
            width = 0;
        }
        // FILL_AND_STROKE draws the stroke around filled glyphs, so a larger width makes text look
        // heavier.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
    }

    /**
     * 取消文本TextView的描边
     */
    public static void clearStroke(TextView textView) {
        // Same result as setStrokeWidth with 0: the style stays FILL_AND_STROKE and only the width
        // is reset.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);
    }

    public static void setStrokeLevel4(TextView textView) {
        setStrokeWidth(textView, 4);
    }

    public static void setStrokeLevel3(TextView textView) {
        setStrokeWidth(textView, 3);
    }

    public static void setStrokeLevel2(TextView textView) {
        setStrokeWidth(textView, 2);
    }

    public static void setStrokeLevel1(TextView textView) {
        setStrokeWidth(textView, 1);
    }
}
