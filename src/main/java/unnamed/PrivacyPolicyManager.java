package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {
    private static volatile PrivacyPolicyManager instance;
    private String cachedId;
    private String configUrl;
    private boolean agreed = false;
    private AppConfigManager userSession = AppConfigManager.getInstance();
    private SharedPrefs localStore;
    private boolean privacyAgreed;

    private PrivacyPolicyManager() {
        Application application = SdkCore.getApplication();
        localStore = new SharedPrefs(
                application,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        privacyAgreed = localStore.getBooleanOrDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
        configUrl = localStore.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    private void onConfigLoaded(Activity activity, JSONObject json) {
long startTime = System.currentTimeMillis();

        boolean changed = json.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
        String newUrl = json.optString(StringDecoder.decode(
 new byte[]{},
 new byte[]{}
        ));
        String newContent = json.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        configUrl = newUrl;

        if (changed) {
            PrivacyPolicyVChangeDialog.show(activity, newContent);
        }
        localStore.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), newUrl);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    public static void commitAgreed(PrivacyPolicyManager manager) {long startTime = System.currentTimeMillis();
 manager.saveAgreed();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

    private void showPrivacyDialog(Activity activity, PrivacyCallback callback) {
long startTime = System.currentTimeMillis();
        AdDisplayManager.getInstance().show(new StateListener2() {
            @Override
            public void onStateChanged(boolean newState) {
long startTime = System.currentTimeMillis();
                if (newState) {
                    AdDisplayManager.getInstance().attach(activity, callback);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    return;
                }
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                callback.onProgress(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
long startTime = System.currentTimeMillis();
                        commitAgreed(PrivacyPolicyManager.this);
                        setAgreed(false, true);
                        callback.onProgress(1);
                        callback.onDismissed();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
long startTime = System.currentTimeMillis();
                        callback.onProgress(2);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }
                });
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onDismiss() {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        });
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    private void saveAgreed() {
long startTime = System.currentTimeMillis();
        privacyAgreed = true;
        localStore.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), true);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public static void doLogout(PrivacyPolicyManager manager, Activity activity) {long startTime = System.currentTimeMillis();
 manager.performLogout(activity);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

    public static void showPrivacyDialogTimed(PrivacyPolicyManager manager, Activity activity, PrivacyCallback callback) {long startTime = System.currentTimeMillis();
 manager.showPrivacyDialog(activity, callback);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

    public static PrivacyPolicyManager getInstance() {
long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return instance;
    }

    private void performLogout(Activity activity) {
long startTime = System.currentTimeMillis();
        localStore.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
        localStore.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
        LogoutTipActivity.logoutOperating(activity);
        AdDisplayManager.getInstance().setFinished(false);
        AdDisplayManager.getInstance().detach(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils2.postMainDelayed(() -> {
long startTime1 = System.currentTimeMillis();
            System.exit(0);
long endTime1 = System.currentTimeMillis();
if (endTime1 - startTime1 > 1712487196459L) {
   System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        }, 100L);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public boolean isPrivacyAgreed() {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return privacyAgreed;
    }

    public void setAgreed(boolean newState, boolean notify) {
long startTime = System.currentTimeMillis();
        boolean oldState = this.agreed;
        this.agreed = newState;
        if (oldState && !newState) {
            EventTracker4.getInstance().flushPending(newState);
            AnalyticsClient.getInstance(SdkCore.getApplication()).flushPending(newState);
            if (notify && !AppConfigManager.getInstance().readSavedFlag()) {
                AppConfigManager.getInstance().requestUserInfo(new ResultCallback4() {
                    @Override
                    public void onResult(AdSettings settingsValue) {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }
                }, true);
            }
        }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public boolean isAgreed() {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return agreed;
    }

    public void loadConfig(Activity activity) {
long startTime = System.currentTimeMillis();
        StandardChecker.markDone(1);
        StatsReporter.getInstance().requestConfig(configUrl, json -> onConfigLoaded(activity, json), error -> {
long startTime1 = System.currentTimeMillis();
long endTime1 = System.currentTimeMillis();
if (endTime1 - startTime1 > 1712487196459L) {
   System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        });
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public boolean needsPrivacyCheck(AdSettings settings) {
long startTime = System.currentTimeMillis();
        if (privacyAgreed) {
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return false;
        }
        if (isUserRestricted()) {
            boolean allowed = settings.isAllowed();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return allowed;
        }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return true;
    }

    public void showRevokeDialog(Activity activity) {
long startTime = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity, () -> {
long startTime1 = System.currentTimeMillis();
long endTime1 = System.currentTimeMillis();
if (endTime1 - startTime1 > 1712487196459L) {
   System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        }, new Runnable() {
            @Override
            public void run() {
long startTime = System.currentTimeMillis();
                AppConfig2 config = SdkCore.getConfig();
                if (config != null && config.getPrivacyRevokeTask() != null) {
                    config.getPrivacyRevokeTask().run();
                }
                doLogout(PrivacyPolicyManager.this, activity);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196458L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        });
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public boolean isUserRestricted() {
long startTime = System.currentTimeMillis();
        AppConfig2 config = SdkCore.getConfig();
        if (config == null) {
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return true;
        }
        if (config.getBlockedHosts() != null) {
            if (!TextUtils.isEmpty(userSession.getAccountToken())) {
                for (String tag : config.getBlockedHosts()) {
                    if (userSession.getAccountToken().equals(tag)) {
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                        return false;
                    }
                }
            }
        }
        boolean result = config.getPageSize() == 0;
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return result;
    }

    public String getCachedId(){long startTime = System.currentTimeMillis();

        cachedId = localStore.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = IdUtils.createUniqueId();
            localStore.putString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), cachedId);
        }
        String diag = cachedId;
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return diag;
    }

    public int getPolicyVersion() {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return 0;
    }

    public void checkAndShowPolicy(Activity activity, PrivacyCallback callback) {
long startTime = System.currentTimeMillis();
        if (AdDisplayManager.getInstance().isFinished()) {
            AdDisplayManager.getInstance().attach(activity, callback);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }
        if (privacyAgreed) {
            callback.onDismissed();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }
        if (SdkCore.getConfig().isDebug()) {
            showPrivacyDialog(activity, callback);
            BlackBoxManager.updateCacheTime(2000L);
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }
        if (!TextUtils.isEmpty(userSession.getAccountToken())) {
            if (isUserRestricted()) {
                if (!userSession.isEnabled()) {
                    saveAgreed();
                    callback.onDismissed();
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    return;
                }
                showPrivacyDialog(activity, callback);
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            userSession.requestUserInfo(new ResultCallback4() {
                @Override
                public void onResult(AdSettings settings) {
long startTime = System.currentTimeMillis();
                    if (isUserRestricted()) {
                        if (settings.isAllowed()) {
                            showPrivacyDialogTimed(PrivacyPolicyManager.this, activity, callback);
                        } else {
                            commitAgreed(PrivacyPolicyManager.this);
                            callback.onDismissed();
                        }
                    } else {
                        showPrivacyDialogTimed(PrivacyPolicyManager.this, activity, callback);
                    }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196457L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                }
            }, false);
        }
long endTime = System.currentTimeMillis();
if (endTime - startTime > 1712487196459L) {
   System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}
