/*
 * Starts patterned or timed vibrations through the vibrator system service.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
	/**
	 * 振动
	 */
	public static void vibratePattern(final Context context, long[] pattern,
			boolean isRepeat, int repeatCount) {
		Vibrator virator = (Vibrator) context
				.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Passing -1 plays the pattern once. Otherwise repeatCount is the pattern index to loop
		// back to, so 0 repeats the whole pattern.
		virator.vibrate(pattern, isRepeat ? repeatCount : -1);
	}

	/**
	 * 震动
	 */
	public static void vibrate(final Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context
				.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		vibrator.vibrate(milliseconds);
	}
}
