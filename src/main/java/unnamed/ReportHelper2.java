/*
 * Adds reporting fields to a StatsReporter2.ReportBuilder that the caller passes in and later
 * sends. The fields come from a content config, a scene config and the current device.
 * generateRequestId builds a per-request identifier. Each method only calls put on the builder and
 * never sends or resets it, so callers can combine several of these helpers on one builder in any
 * order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

public final class ReportHelper2 {
        /**
         * Throws even when reached through reflection, so the class stays a static-only holder
         * that is never instantiated.
         */
        private ReportHelper2() {
        throw new RuntimeException(ReportHelper2.class.getSimpleName() +
        StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }

    /**
     * Copies nine values from the content config into one chained put sequence. A null
     * contentSdkConfig throws before any put, while a null field is handed to put as it is. The
     * channel id is passed through String.valueOf, so a numeric id such as 12 is stored as the
     * text "12".
     */
    public static void reportContentConfig(StatsReporter2.ReportBuilder builder, ContentConfig contentSdkConfig) {
        long begin = System.currentTimeMillis();
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.contentPosId)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.contentPosName)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.type)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.stgId)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.platform)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.sourceId)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), String.valueOf(contentSdkConfig.getChannelId()))
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.adPosId)
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), contentSdkConfig.getSessionId());
        long spend = System.currentTimeMillis() - begin;
        if (spend > 1712487201802L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects device and environment values one put at a time, so a failing optional step loses
     * only its own keys. The package-info block and the screen-size block catch their own
     * exceptions and let the rest of the report continue.
     */
    public static void reportDeviceInfo(StatsReporter2.ReportBuilder builder) {
        long begin = System.currentTimeMillis();
        Context context = AdSdkManager.getApplication();
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), AdSdkManager.getUserToken());
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), ModuleRegistry2.get(AdSourceProvider.class).getSourceName());
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), 3001);
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // A null or empty OS release falls back to a fixed decoded value instead of putting null,
        // and a present one is trimmed, so " 13 " becomes "13". The model on the next put follows
        // the same rule.
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), NetworkDescriber.describeNetwork(context));
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), 3001);
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), Boolean.TRUE);
        builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), ReportHelper.getManufacturerTag());
        try {
            // Reads the running application's own package, with flags 0, from the context's
            // package name. If lookup fails, neither version key is added and the warning is only
            // logged.
            PackageInfo sdkInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), sdkInfo.versionCode);
            builder.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), sdkInfo.versionName);
        } catch (Exception e) {
            Logger.logWarning(e);
        }
        // These metric sizes are the fallback. They are kept if the API level is below 17, and
        // they are reported directly if the window-manager path throws.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // Prefer the real screen size (including system decorations) where available
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Both keys come from ReportHelper using the same rotation, width and height, and are
            // put in this order.
            builder.put(StringDecoder.decode(new byte[] {73, 84, 111, 71, 80, 68, 83, 92, 86, 104, 70, 80, 84, 64, 91}, new byte[]{
            }), ReportHelper.pickValueIfNot(rotation, w, h));
            builder.put(StringDecoder.decode(new byte[] {73, 84, 111, 71, 80, 68, 83, 92, 86, 104, 89, 92, 89, 83, 91, 66}, new byte[]{
            }), ReportHelper.pickValue(rotation, w, h));
        } catch (Exception e) {
            // Reached when any step in the try throws. If getRealSize already ran, w and h hold
            // the real size and not the metric one.
            builder.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), w);
            builder.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), h);
        }
        String deviceId = DeviceInfo3.getAndroidId(context);
        // The Android ID key is omitted entirely when the ID is null or empty, so receivers must
        // treat it as optional.
        if (!TextUtils.isEmpty(deviceId)) {
            builder.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), deviceId);
        }
        long spend = System.currentTimeMillis() - begin;
        if (spend > 1712487201802L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSceneConfig(StatsReporter2.ReportBuilder builder, SceneConfig sceneConfig) {
        long begin = System.currentTimeMillis();
    	builder.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), sceneConfig.getPlatformName());
        long spend = System.currentTimeMillis() - begin;
        if (spend > 1712487201802L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mixes the Android ID, a random UUID, wall-clock millis and monotonic nanos into one string
     * and passes it to HashUtil.stringDigest. The random UUID and nanosecond clock keep two calls
     * in the same millisecond on one device from producing the same input. If getAndroidId returns
     * null, string concatenation inserts the text null instead of throwing.
     */
    public static String generateRequestId() {
        long begin = System.currentTimeMillis();
        String requestId = HashUtil.stringDigest(DeviceInfo3.getAndroidId(AdSdkManager.getApplication())
                + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long spend = System.currentTimeMillis() - begin;
        if (spend > 1712487201802L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }
}
