/*
 * Replacement span that draws its character range at its own size and color, vertically centered
 * in the line. getSize measures with the same derived paint, so the reserved width matches what
 * draw paints. createPaint copies the host paint, so the size and color changes never reach the
 * surrounding text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 字体文字设置span
 */
public class TextSizeSpan extends ReplacementSpan {

    /**
     * Color int passed to setColor, and size in the units TextPaint.setTextSize uses.
     */
    private int textColor;
    private float textSize;

    public TextSizeSpan(int textColor, float textSize) {
        super();
        this.textColor = textColor;
        this.textSize = textSize;
    }

    private TextPaint createPaint(Paint paint) {
        //直接传递当前paint对于逻辑呢估计会影响文字在文本中的样式显示可能
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        return textPaint;
    }

    /**
     * 用指定的字号和颜色在Canvas中绘制文字，并在垂直方向居中
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        //要显示的文字
        CharSequence showText = text.subSequence(start, end);
        TextPaint textPaint = createPaint(paint);

        //文字描述信息
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

        //计算y方向位置 这里y为绘制的基线位置,想要居中对齐,需要减去文字中间位置与bottom+top中间位置的差值
        int transY = ((fontMetrics.descent + y) + (y + fontMetrics.ascent)) / 2 - (bottom + top) / 2;
        canvas.drawText(showText.toString(), x, y - transY, textPaint);
    }

    /**
     * 指定显示的文字宽度
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        //文字显示的宽度
        CharSequence showText = text.subSequence(start, end);
        TextPaint tp = createPaint(paint);
        // The width is truncated to int, and fm is left untouched, so the line height still comes
        // from the host paint.
        return (int) tp.measureText(showText.toString());
    }
}
