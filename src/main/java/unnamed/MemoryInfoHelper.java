/*
 * Builds a text report of process and heap memory figures, and separately clears an input method
 * manager reference held for an activity. The constructor resolves the service, the current pid
 * and a reflected method once; queryMemoryInfo depends on that method, and describeMemory formats
 * its result. A failed reflective step makes the report null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoHelper {
	private Method memoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int[] pids = null;

	public MemoryInfoHelper(Context context) {
		// All three fields are set inside one try whose exception is swallowed, so a failure here
		// only shows up later as a null report.
		try {
			activityManager = (ActivityManager) context
					.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			pids = new int[] { android.os.Process.myPid() };
			// Resolved reflectively; invoked on the ActivityManager with the pid array
			Class<?> managerClass = Class
					.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			memoryInfoMethod = managerClass.getDeclaredMethod(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					int[].class);
		} catch (Exception e) {
		}
	}
	
	public static void releaseInputMethod(final Activity activity) {
		if (activity==null) {
			return;
		}
		// The counter is pre-incremented, so the body runs for i = 1, 2, 3 and 4. That gives four
		// attempts, and the loop retries after a swallowed exception or a null lookup.
		for (int i=0;++i!=5;) {
			try {
			    final InputMethodManager imm = (InputMethodManager) activity
			            .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			    if (imm!=null) {
				    Method reflectedMethod = InputMethodManager.class
				            .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
				    if (reflectedMethod!=null) {
					    // The reflected method takes an IBinder, given here as the window token of
					    // the activity's decor view.
					    reflectedMethod.invoke(imm, activity.getWindow()
				                .getDecorView().getWindowToken());
				    }
				    Field reflectedField = InputMethodManager.class
				            .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
				    if (reflectedField!=null) {
				   	// setAccessible lets the field be cleared even if it is not public. Clearing
				   	// it ends the loop early.
				   	reflectedField.setAccessible(true);
				      reflectedField.set(imm, null);
						return;	
				    }
			    }	 
			} catch (Exception e) {
			}  	
		}
	}

	private Debug.MemoryInfo queryMemoryInfo() {
		Debug.MemoryInfo result = null;

		if (memoryInfoMethod != null) {
			try {
				// Wrapping pids in an Object[] passes the whole int[] as the single argument. The
				// call yields one MemoryInfo per pid, so index 0 is this process. Any failure,
				// including an empty result, leaves the result null.
				Debug.MemoryInfo[] memInfoArray = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager,
						new Object[] { pids });
				result = memInfoArray[0];
			} catch (Exception e) {
			}
		}
		return result;
	}

	public String describeMemory() {
		String result = null;
		Debug.MemoryInfo memInfo = queryMemoryInfo();
		if(memInfo!=null){
			result = StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.dalvikPss;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.dalvikSharedDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.dalvikPrivateDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativePss;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativeSharedDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativePrivateDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherPss;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherSharedDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherPrivateDirty;
			result += StringDecoder.decode(new byte[]{}, new byte[]{});

			// Dividing by 1024f twice turns bytes into megabytes as a float, so 16777216 bytes
			// gives 16.0. Used memory is total minus free. Free memory is divided only once, so it
			// is in kilobytes.
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ totalMemory / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ (totalMemory - freeMemory) / 1024f / 1024f + StringDecoder.decode(new byte[]{},
					new byte[]{});
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ freeMemory / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});

			// Shifting right by 10 divides by 1024 and gives whole kilobytes, so 2097152 bytes
			// becomes 2048.
			long heapSize = Debug.getNativeHeapSize() >> 10;
			long heapAllocSize = Debug.getNativeHeapAllocatedSize() >> 10;
			long heapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			result += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ heapSize + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ heapAllocSize + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ heapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return result;
	}
}
