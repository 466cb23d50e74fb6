/*
 * Decorates another drawable by drawing it first and then stroking a rectangle over the whole
 * canvas, so the border sits on top of the wrapped content.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BorderDrawable extends DrawableDecorator {
   @NotNull
   public final Paint borderPaint = new Paint();

   @Override
   public void draw(@NotNull Canvas canvas) {
      Drawable wrapped = this.drawable;
      if (wrapped != null) {
         wrapped.draw(canvas);
      }

      // The rectangle uses the canvas size, not getBounds(), and the stroke is centred on the
      // rectangle's edges.
      canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), this.borderPaint);
   }

   public BorderDrawable(@Nullable Drawable drawable) {
      super(drawable);
      // -256 is 0xFFFFFF00, opaque yellow.
      this.borderPaint.setColor(-256);
      this.borderPaint.setStrokeWidth(8.0F);
      this.borderPaint.setStyle(Paint.Style.STROKE);
   }
}
