/*
 * Draws a span's text on a rounded-rectangle background of fixed height. The background is a solid
 * fill, an outline, or a linear gradient. Instances come only from Builder, which takes the height
 * first and forwards each option to a static setter that writes one field; draw and getSize read
 * those fields later. getSize reports the width reserved in the line, while draw paints the
 * background and then the vertically centred text with the caller's Paint. Whichever of
 * setFillColor, setStroke or setGradient runs last decides the drawing mode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * 圆角背景的Span
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    /**
     * These are constant variables because they are final with constant initializers, which is
     * what lets draw use them as case labels; dropping final would break that switch.
     */
    private final int solidMode = 1;
    private final int strokeMode = 2;
    private final int gradientMode = 3;

    /**
     * Starts as solid fill; applySolidFill, applyStroke and applyGradient each overwrite it, so
     * only the last call counts.
     */
    private int drawMode = solidMode;
    private int textSize;
    private int textColor = 0xffffffff;
    /**
     * Shared by solid and stroke modes: applyStroke stores its outline color here, so setFillColor
     * and setStroke replace each other's color.
     */
    private int fillColor = 0xffffffff;
    private int cornerRadius;
    private float strokeWidth;
    private int horizontalPadding;
    /**
     * Added to the line's top for both the background rect and the text baseline, so background
     * and text shift together.
     */
    private int topOffset;//向上、下的偏移量
    /**
     * Background height in pixels, independent of the line height; draw centres the text inside
     * it.
     */
    private int height;
    /**
     * Counted only in getSize, so it reserves space after the background without widening the
     * drawn rect.
     */
    private int extraWidth;
    private int gradientStartColor = 0xffffffff;
    private int gradientEndColor = 0xffffffff;
    /**
     * Reused by every draw call rather than allocated per call.
     */
    private RectF rect = new RectF();


    /**
     * Private so spans are created through Builder, which always supplies the height.
     */
    private RoundBackgroundSpan() {

    }

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    public static int setTextSize(RoundBackgroundSpan span, int textSize) {
        // Each static setter writes one field and returns the value given. textSize replaces the
        // Paint's text size in both draw and getSize, so the span's text ignores the surrounding
        // text size.
        span.textSize = textSize;
        return textSize;
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角半径
     */
    public static int setCornerRadius(RoundBackgroundSpan span, int cornerRadius) {
        span.cornerRadius = cornerRadius;
        return cornerRadius;
    }


    public static int setExtraWidth(RoundBackgroundSpan span, int extraWidth) {
        span.extraWidth = extraWidth;
        return extraWidth;
    }


    /**
     * 设置水平方向内边距
     *
     * @param horizontalPadding 水平方向内边距
     */
    public static int setHorizontalPadding(RoundBackgroundSpan span, int horizontalPadding) {
        // Applied on both sides: getSize and the background rect add twice this value, and draw
        // moves the text start right by it once.
        span.horizontalPadding = horizontalPadding;
        return horizontalPadding;
    }

    /**
     * 设置填充颜色
     *
     * @param fillColor 填充颜色
     */
    public static void setFillColor(RoundBackgroundSpan span, int fillColor) {
        // Switches to solid mode; gradient colors set earlier stay stored but are no longer drawn.
        span.applySolidFill(fillColor);
    }

    /**
     * 设置描边
     *
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边粗细
     */
    public static void setStroke(RoundBackgroundSpan span, int strokeColor, float strokeWidth) {
        // Switches to outline mode; the color lands in fillColor, the same field solid mode reads.
        span.applyStroke(strokeColor, strokeWidth);
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色
     */
    public static int setTextColor(RoundBackgroundSpan span, int textColor) {
        span.textColor = textColor;
        return textColor;
    }

    /**
     * 设置向上、下的偏移量
     *
     * @param topOffset 偏移量
     */
    public static int setTopOffset(RoundBackgroundSpan span, int topOffset) {
        span.topOffset = topOffset;
        return topOffset;
    }

    /**
     * 设置高度
     *
     * @param height 高度
     */
    public static int setHeight(RoundBackgroundSpan span, int height) {
        span.height = height;
        return height;
    }


    /**
     * 设置渐变背景
     *
     * @param gradientStartColor 渐变色的开始颜色
     * @param gradientEndColor   渐变色的结束颜色
     */
    public static void setGradient(RoundBackgroundSpan span, int gradientStartColor, int gradientEndColor) {
        // Switches to gradient mode; fillColor is left as it was but is unused while this mode is
        // active.
        span.applyGradient(gradientStartColor, gradientEndColor);
    }


    private void applyStroke(int strokeColor, float strokeWidth) {
        this.fillColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.drawMode = strokeMode;
    }


    private void applySolidFill(int fillColor) {
        this.fillColor = fillColor;
        this.drawMode = solidMode;
    }

    private void applyGradient(int gradientStartColor, int gradientEndColor) {
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.drawMode = gradientMode;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Saved so the caller's Paint color can be put back once the span is drawn.
        int oldColor = paint.getColor();
        //先绘制圆角背景，再绘制文字
        switch (drawMode) {
            case gradientMode:
                // CLAMP tiling extends the end colors past the gradient's end points instead of
                // repeating the gradient.
                paint.setShader(new LinearGradient(x, top, y, bottom, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                break;
            case strokeMode:
                paint.setColor(fillColor);
                // Android centres a stroke on the rect edge, so half of strokeWidth lies outside
                // the background area.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
            case solidMode:
            default:
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                break;
        }

        // Set before measuring so the rect width matches the width getSize measured at the same
        // size.
        paint.setTextSize(textSize);
        // Example: x=10, top=0, topOffset=4, height=40, text measuring 50.7 px and
        // horizontalPadding 8 give a rect from (10,4) to (76,44); the width is truncated to int as
        // in getSize.
        rect.set(x, top + topOffset, x + (int) paint.measureText(text, start, end) + (horizontalPadding * 2), top + topOffset + height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Clears any gradient shader so the text is painted in textColor instead.
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Overwrites the width stroke mode may have set, so the text outline stays thin.
        paint.setStrokeWidth(0.1f);
        //文字在背景内垂直居中
        float textCenterY = top + topOffset + (height / 2) - ((paint.descent() + paint.ascent()) / 2);
        // Starts after one horizontalPadding, leaving the other padding on the right inside the
        // rect.
        canvas.drawText(text, start, end, x + horizontalPadding, textCenterY, paint);
        paint.setColor(oldColor);

    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The old size is saved and restored so measuring leaves the caller's Paint unchanged; fm
        // is not modified, so line height comes from the surrounding text.
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // Example: text measuring 50.7 px, horizontalPadding 8, extraWidth 4: 50+16+4=70.
        int width = (int) paint.measureText(text, start, end) + (horizontalPadding * 2) + extraWidth;
        paint.setTextSize(oldTextSize);
        return width;
    }

    public static class Builder {
        /**
         * The single span that every setter mutates and build returns.
         */
        private RoundBackgroundSpan span;

        private Builder(RoundBackgroundSpan span) {
            this.span = span;
        }

        public Builder(@IntRange(from = 0) int height) {
            // Height is the only value the builder requires, so it is taken here.
            this(new RoundBackgroundSpan());
            setHeight(span, height);
        }

        public Builder setTextSize(@IntRange(from = 0) int textSize) {
            RoundBackgroundSpan.setTextSize(span, textSize);
            return this;
        }

        public Builder setCornerRadius(@IntRange(from = 0) int cornerRadius) {
            RoundBackgroundSpan.setCornerRadius(span, cornerRadius);
            return this;
        }

        public Builder setHorizontalPadding(@IntRange(from = 0) int horizontalPadding) {
            RoundBackgroundSpan.setHorizontalPadding(span, horizontalPadding);
            return this;
        }

        public Builder setFillColor(@ColorInt int fillColor) {
            RoundBackgroundSpan.setFillColor(span, fillColor);
            return this;
        }

        public Builder setStroke(@ColorInt int strokeColor, @FloatRange(from = 0f) float strokeWidth) {
            RoundBackgroundSpan.setStroke(span, strokeColor, strokeWidth);
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            RoundBackgroundSpan.setTextColor(span, textColor);
            return this;
        }

        public Builder setExtraWidth(@IntRange(from = 0) int extraWidth) {
            RoundBackgroundSpan.setExtraWidth(this.span, extraWidth);
            return this;
        }


        public Builder setTopOffset(@IntRange(from = 0) int topOffset) {
            RoundBackgroundSpan.setTopOffset(span, topOffset);
            return this;
        }

        public Builder setGradient(@ColorInt int startColor, @ColorInt int endColor) {
            RoundBackgroundSpan.setGradient(span, startColor, endColor);
            return this;
        }

        public RoundBackgroundSpan build() {
            // Returns the same instance every time, so setter calls made after build still change
            // that span.
            return span;
        }

    }
}
