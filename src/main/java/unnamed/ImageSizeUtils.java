/*
 * Computes view sizes, scale factors and decode sample sizes for image loading. A static
 * initializer reads the GL maximum texture size once and uses it, never less than 2048, as a
 * square cap. computeImageSampleSize picks a starting factor from the target size and scale type,
 * then findSampleSize raises it until the source fits under the cap.
 */
package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/** Helper methods for computing image sizes and sample sizes. */
public final class ImageSizeUtils {

  private static final int DEFAULT_MAX_SIZE = 2048;
  private static Size maxBitmapSize;

  static {
    int[] maxTextureSize = new int[1];
    // Get Max. Texture size
    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
    // A query result of 0 or anything below 2048 falls back to 2048.
    int maxBitmapDimension = Math.max(maxTextureSize[0], DEFAULT_MAX_SIZE); // 保底
    maxBitmapSize = new Size(maxBitmapDimension, maxBitmapDimension);
  }

  private ImageSizeUtils() {}


  // 获取图片 目标 宽和高
  public static Size getImageViewSize(ImageAware scanimagerView, Size imageViewSize) {
    int viewWidth = scanimagerView.getWidth();
    // A non-positive width or height is replaced, per axis, by the matching side of imageViewSize.
    if (viewWidth <= 0) viewWidth = imageViewSize.getWidth();
    int viewHeight = scanimagerView.getHeight();
    if (viewHeight <= 0) viewHeight = imageViewSize.getHeight();
    return new Size(viewWidth, viewHeight);
  }

  /**
   * Computes scale of target size (<b>destWidth</b> and <b>destHeight</b>) to source size (
   * <b>srcWidth</b> and <b>srcHeight</b>).
   */
  public static float computeScale(Size imageSize,Size maxSize, ViewScaleType viewScaleType,
                                   boolean isAllowUpscale) {
    int srcWidth = imageSize.getWidth();
    int srcHeight = imageSize.getHeight();
    int targetWidth = maxSize.getWidth();
    int targetHeight = maxSize.getHeight();

    int destWidth;
    int destHeight;

    float widthScale = (float) srcWidth / targetWidth;
    float heightScale = (float) srcHeight / targetHeight;
    // FIT_INSIDE fits the side with the larger ratio and CROP the side with the smaller. For
    // example, 400x200 into 100x100 with FIT_INSIDE has ratios 4 and 2, so dest is 100x50.
    if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP
        && widthScale < heightScale)) {
        destWidth = targetWidth;
        destHeight = (int) (srcHeight / widthScale);
    }
    else {
      destWidth = (int) (srcWidth / heightScale);
      destHeight = targetHeight;
    }

    float scale = 1;
    // Without upscaling, a scale is returned only if both dest sides shrink; the example above
    // gives 100/400 = 0.25.
    if ((!isAllowUpscale && destWidth < srcWidth && destHeight < srcHeight) || (isAllowUpscale && destWidth != srcWidth && destHeight != srcHeight)) {
        scale = (float) destWidth / srcWidth;
    }
    return scale;
  }


  public static int computeInitialSampleSize(Size sourceImageSize){
    int srcWidth = sourceImageSize.getWidth();
    int srcHeight = sourceImageSize.getHeight();
    int targetWidth = maxBitmapSize.getWidth();
    int targetHeight = maxBitmapSize.getHeight();

      // Ceiling division per axis; 5000x3000 against a 4096 cap gives 2 and 1, so 2.
      int widthScale = (int)Math.ceil((float)srcWidth / targetWidth);
      int heightScale = (int)Math.ceil((float)srcHeight / targetHeight);

      int scale = Math.max(widthScale, heightScale);

    return scale;
  }


  private static int findSampleSize(int srcWidth,int srcHeight,int scale,boolean powerOf2Scale){
    int maxBitmapWidth = maxBitmapSize.getWidth();
    int maxBitmapHeight = maxBitmapSize.getHeight();
    while (true) {
      if (srcWidth / scale > maxBitmapWidth || srcHeight / scale > maxBitmapHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            }
            else{
                scale++;
            }
        } else {
            break;
        }
    }

    return scale;
  }




  /**
   * Computes sample size for down-scaling during image loading.
   */
  public static int computeImageSampleSize(Size sourceImageSize,Size maxSize,
                                           ViewScaleType viewScaleType, boolean
      powerOf2Scale) {
    int srcWidth = sourceImageSize.getWidth();
    int srcHeight = sourceImageSize.getHeight();
    int targetWidth = maxSize.getWidth();
    int targetHeight = maxSize.getHeight();

    int scale = 1;

    switch (viewScaleType){
      case FIT_INSIDE:
          if (powerOf2Scale) {
              int halfWidth = srcWidth / 2;
              int halfHeight = srcHeight / 2;
              int i = 1;
              // Doubles while either half-side exceeds the target. For 4000x3000 into 500x500, i
              // goes 1, 2, 4 and stops once 500 and 375 no longer exceed 500.
              while (halfWidth / i  > targetWidth || halfHeight /i > targetHeight ) {
                  i *= 2;
                }
              scale = i;
          }
          else{
              scale = Math.max(srcWidth / targetWidth, srcHeight /targetHeight);
          }
        break;

      case CROP:
        if (powerOf2Scale) {
          int halfWidth = srcWidth / 2;
          int halfHeight = srcHeight / 2;
          int i = 1;
          // Doubles only while both half-sides still exceed the target, unlike FIT_INSIDE.
          while (halfWidth / i  > targetWidth && halfHeight /i > targetHeight ) {
            i *= 2;
          }
          scale  = i;
        }
        else{
            scale = Math.min(srcWidth / targetWidth, srcHeight /targetHeight);
        }
    }

    // Integer division gives 0 when the source is smaller than the target, and findSampleSize
    // needs at least 1.
    if(scale < 1)scale = 1;

    return findSampleSize(srcWidth,srcHeight,scale,powerOf2Scale);

  }
}
