/*
 * Applies a post-processing step to a bitmap and then schedules its display. When run, it logs
 * displayInfo.illIIl, passes the bitmap through displayInfo.i1l111II.ii1iiI().li1llI1ll, wraps the
 * returned bitmap in a DisplayBitmapTask, and hands that task to
 * LoadAndDisplayImageTask.lllIll1ill with the handler and engine.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Post-processes a bitmap taken from the memory cache, then runs the display task for it.
 */
public final class PostProcessTask implements Runnable {

	private static final String postProcessMessage = "PostProcess image before displaying [%s]";

	private final ImageLoaderEngine engine;
	private final Bitmap bitmap;
	private final ImageLoadingInfo displayInfo;
	private final Handler handler;

	public PostProcessTask(ImageLoaderEngine engine, Bitmap bitmap, ImageLoadingInfo displayInfo, Handler handler) {
		this.engine = engine;
		this.bitmap = bitmap;
		this.displayInfo = displayInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		AppLog.debug(postProcessMessage, displayInfo.illIIl);
		Bitmap postProcessBitmap = displayInfo.i1l111II.ii1iiI().li1llI1ll(bitmap);
		// The source is fixed as the memory cache, whatever the post-processing step returns.
		DisplayBitmapTask displayTask = new DisplayBitmapTask(postProcessBitmap, displayInfo, engine,
				LoadedFrom.MEMORY_CACHE);
		LoadAndDisplayImageTask.lllIll1ill(displayTask, displayInfo.i1l111II.iI1i11l1(), handler,
				engine);
	}
}
