/*
 * Static helpers behind a debug panel: each setting is persisted as a string in MediaStoreProps
 * under keys produced by StringDecoder. buildDebugModel assembles a DebugModel from a switch, two
 * edit fields and a button. The switch and edit items read their current values through the
 * getters for their defaults, and write through the setters when changed, showing a toast each
 * time. The button fetches the drama list from the drama component, turns each entry into a JSON
 * object and posts the whole array through DramaNetModel. A shared static loading dialog stays
 * visible during the request and is dismissed on either response or error. Booleans are stored as
 * text and read with Boolean.parseBoolean, so any stored value other than "true" (ignoring case)
 * reads as false.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.MediaStoreProps;
import unnamed.ResponseCallbacks;
import unnamed.ScriptInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;

public class DramaDebug {

    /**
     * Decoded once when the class loads; this one is the storage key read by isMockAdFail.
     */
    private static final String boolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared across button clicks: created on the first click with that click's context, then
     * reused.
     */
    private static LoadingV2Dialog loadingDialog;

    public static boolean isSwitchOn() {
        // The second argument is the fallback when nothing is stored; parseBoolean turns "TRUE"
        // into true and "1", "yes" or null into false.
        String on = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Boolean.parseBoolean(on);
    }

    /** Debug switch (set through setBooleanValue): ads answer with an error instead of loading. */
    public static boolean isMockAdFail() {
        // With nothing stored, the empty fallback parses to false.
        return Boolean.parseBoolean(MediaStoreProps.getInstance().get(boolKey, ""));
    }

    public static void setEcpm(String newEcpm) {
        cacheEcpm(newEcpm);
    }

    public static void setFloatWindowUrl(String url) {
        cacheFloatWindowUrl(url);
    }

    private static void cacheEcpm(String ecpm) {
        MediaStoreProps.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
    }

    private static void cacheFloatWindowUrl(String url) {
        MediaStoreProps.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
    }

    public static DebugModel buildDebugModel() {
        DebugModelItem switchItem = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Read from storage each time the panel is built, so the switch reflects
                        // the last persisted value.
                        return isSwitchOn();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        // Boolean.toString writes "true" or "false", which parseBoolean reads back
                        // unchanged.
                        setBooleanValue(Boolean.toString(isOn));
                        ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });
        DebugModelItem editItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // Falls back to the task route path when nothing is stored or the stored
                        // value is empty, so clearing the field shows the route path again.
                        String floatWindowUrl = getFloatWindowUrl();
                        if (TextUtils.isEmpty(floatWindowUrl)) {
                            return DramaRouterPath.INSTANCE.getTaskPath();
                        }
                        return floatWindowUrl;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        setFloatWindowUrl(newValue);
                        ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Returning true accepts the input, which is stored as typed without any
                        // validation.
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem buttonItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Exceptions thrown directly inside this block are caught and dropped, so
                        // a failing click may leave only the first toast as feedback.
                        try {
                            ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Only the first click creates the dialog; later clicks show the same
                            // instance bound to the first click's context.
                            if (loadingDialog == null) {
                                setLoadingDialog(new LoadingV2Dialog(context));
                                loadingDialog.setCancelable(true);
                            }
                            loadingDialog.show();

                            // The conversion and upload run inside this callback, once the drama
                            // component hands back the fetched list.
                            ComponentManager.Companion.getInstance().getDramaComponent().fetchDramaList(context, new Function1<List<? extends ScriptInfo>, Unit>() {
                                @Override
                                public Unit invoke(List<? extends ScriptInfo> gzdpDramas) {
                                    JSONArray dramaJSONObjects = new JSONArray();
                                    // number of dramas seen per type
                                    Map<Object, Integer> cachedMap = new HashMap<>();

                                    for (ScriptInfo gzdpDrama : gzdpDramas) {
                                        JSONObject dramaJSONObject = new JSONObject();
                                        // A JSONException is swallowed here, so an entry missing
                                        // some fields is still appended to the array.
                                        try {
                                            dramaJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.id);
                                            dramaJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.title);
                                            dramaJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            dramaJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.type);
                                        } catch (JSONException e) {
                                        }
                                        // Counts entries per type; for types A, A, B the map ends
                                        // as {A=2, B=1}, and the stored Integer is unboxed on
                                        // read.
                                        int included = 0;
                                        if (cachedMap.containsKey(gzdpDrama.type)) {
                                            included = cachedMap.get(gzdpDrama.type);
                                        }
                                        included++;
                                        cachedMap.put(gzdpDrama.type, included);
                                        dramaJSONObjects.put(dramaJSONObject);
                                    }
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    cachedMap.toString();
                                    // The whole array is sent in one request, and both listeners
                                    // dismiss the shared dialog before showing their toast.
                                    DramaNetModel.Companion.getInstance().postArray(dramaJSONObjects, new ResponseCallbacks.ResponseListener<JSONObject>() {
                                        @Override
                                        public void handleResponse(JSONObject response) {
                                            loadingDialog.dismiss();
                                            ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }, new ResponseCallbacks.ErrorListener() {
                                        @Override
                                        public void onError(VolleyError error) {
                                            loadingDialog.dismiss();
                                            ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                                    // Function1 must return Unit; null stands in because the
                                    // callback has no value to return.
                                    return null;
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });


        DebugModelItem ecpmSettingItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // Empty when nothing has been stored, because getEcpm uses an empty
                        // fallback.
                        return DramaDebug.getEcpm();
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Stored verbatim as a string, with no numeric check.
                        setEcpm(newValue);
                        ToastUtils2.showCommonToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The items are appended in this order: switch, URL edit, button, then ecpm edit.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(switchItem).appendItem(editItem).appendItem(buttonItem).appendItem(ecpmSettingItem);

    }

    private static void cacheBooleanValue(String newBooleanStr) {
        // Persists the string exactly as given; the switch item passes "true" or "false".
        MediaStoreProps.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), newBooleanStr);
    }

    /**
     * Replaces the dialog shared with the button handler and returns the argument, so the call can
     * be used inline.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
        DramaDebug.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public static void setBooleanValue(String newBooleanStr) {
        cacheBooleanValue(newBooleanStr);

    }

    public static String getFloatWindowUrl() {
        // Returns an empty string when nothing has been stored, which the URL edit treats as "use
        // the task route path".
        return MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static String getEcpm() {
        return MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
