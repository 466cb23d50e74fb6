/*
 * Measures how long an AppActivity stays alive and submits that duration as a stat. Registered as
 * lifecycle callbacks, it stamps the creation time of an AppActivity, then on its destruction
 * subtracts that stamp from the current time and sends the result through StatsReporter2 along
 * with the statically set content config. Every callback also times its own body and prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录 AppActivity 的停留时长并上报
 */
public final class ClickReporter implements Application.ActivityLifecycleCallbacks {

  /**
   * Start times are keyed by class name, not by instance, so a second AppActivity created before
   * the first is destroyed overwrites the earlier stamp.
   */
  private final Map<String, Long> createTimes = new HashMap<>();
  /**
   * Static and shared by all instances; each report carries whatever was last passed to
   * setContentConfig, or null if it was never called.
   */
  private static ContentConfig contentConfig;

  public static void setContentConfig(ContentConfig contentConfig) {
    long start_set_contentConfig = System.currentTimeMillis();
    ClickReporter.contentConfig = contentConfig;
    long elapsed = System.currentTimeMillis() - start_set_contentConfig;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    long start_created = System.currentTimeMillis();
    if (activity instanceof AppActivity) {
      // Entries are never removed, so a stamp lingers until the next AppActivity creation replaces
      // it.
      createTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
    }
    long elapsed = System.currentTimeMillis() - start_created;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    long start_destroyed = System.currentTimeMillis();
    if (activity instanceof AppActivity) {
      Long start = createTimes.get(AppActivity.class.getName());
      // Without a stored stamp the start becomes 0, so adTime equals the current epoch
      // milliseconds rather than a duration.
      if (start == null) {
        start = 0L;
      }
      long end = System.currentTimeMillis();
      // Example: created at 1000 and destroyed at 6500 gives an adTime of 5500 milliseconds.
      long adTime = end - start;

      // One report per destroyed AppActivity, carrying the config and the duration under a single
      // key.
      StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .withContent(contentConfig)
              .put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTime)
              .submit();
    }
    long elapsed = System.currentTimeMillis() - start_destroyed;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    // This and the remaining callbacks record nothing and only run the same self-timing check.
    long start_paused = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start_paused;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    long start_resumed = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start_resumed;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onActivitySaveInstanceState(
      @NonNull Activity activity,
      @NonNull Bundle outState
  ) {
    long start_instanceState = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start_instanceState;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    long start_actStarted = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start_actStarted;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    long start_actStopped = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start_actStopped;
    if (elapsed > 1712487201823L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
