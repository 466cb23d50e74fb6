/*
 * Draws a filled downward arrow sized to the drawable's bounds, with the tip at bottom center and
 * the shaft reaching the top edge. The outline is rebuilt only when the bounds size changes and is
 * otherwise reused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PlaceholderDrawable {

    private int cachedWidth = 0;
    private int cachedHeight = 0;

    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (cachedWidth != width || cachedHeight != height) {
            int outerRectSize = 225, outerRectMargin = 30;
            double degree = Math.PI / 4;
            // Shaft width is the width scaled by 30/225, multiplied first so integer division
            // keeps precision: width 225 gives 30, width 100 gives 13.
            int completeLineSize = outerRectMargin * width / outerRectSize;
            float tanHalf = (float) (completeLineSize * Math.sin(degree));
            float tanMargin = (float) (completeLineSize / Math.sin(degree));
            arrowPath.reset();
            // Outline goes from the bottom tip to the left head corner, up the shaft, across its
            // top and back down the right side.
            arrowPath.moveTo(width / 2, height);
            arrowPath.lineTo(0, height / 2);
            arrowPath.lineTo(tanHalf, height / 2 - tanHalf);
            arrowPath.lineTo(width / 2 - completeLineSize / 2, height - tanMargin - completeLineSize / 2);
            arrowPath.lineTo(width / 2 - completeLineSize / 2, 0);
            arrowPath.lineTo(width / 2 + completeLineSize / 2, 0);
            arrowPath.lineTo(width / 2 + completeLineSize / 2, height - tanMargin - completeLineSize / 2);
            arrowPath.lineTo(width - tanHalf, height / 2 - tanHalf);
            arrowPath.lineTo(width, height / 2);
            arrowPath.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }
}
