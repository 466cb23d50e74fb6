/*
 * Builds a rounded-corner GradientDrawable that is either filled or outlined in a single color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 静态工厂：创建背景形状。
 */

public class ShapeFactory {
    /**
     * 创建一个圆角背景形状。
     *
     * @param radius 圆角半径。
     * @param strokeWidth 描边宽度。
     * @param solid 是否作为边框（为 false）还是填充（为 true）。
     * @param color 描边或者填充的颜色。
     *
     * @return 创建的形状。
     */
    public static GradientDrawable createRoundedBackground(int radius, int color, boolean solid, int strokeWidth) {
        final long begin = System.currentTimeMillis();
        //四个角使用相同的圆角半径。
        float[] roundedRect = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(roundedRect);
        // When solid is true, the shape is filled in color with stroke width 0; when false, the
        // fill is transparent and the outline is strokeWidth wide in color.
        shape.setColor(solid ? color : Color.TRANSPARENT);
        shape.setStroke(solid ? 0 : strokeWidth, color);
        final long end = System.currentTimeMillis();
        if(end - begin > 1712487197369L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shape;
    }
}
