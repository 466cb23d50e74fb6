/*
 * Builds a debug page with one edit row: the typed position id is loaded with AdLoader3, and the
 * ad is shown from the load callback as soon as it arrives.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.AdLoader3;
import unnamed.AdCallbackAdapter;

/**
 * The debug page that loads and shows the ad of a position that a tester types in.
 */
public class DebugCreateJumpAd {

    public DebugModel getJumpAdModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Ad")
                .appendItem(DebugItems.edit("Show ad of position", "", (context, positionId) -> {
                    if (TextUtils.isEmpty(positionId)) return false;
                    // A one-slot array lets the callback, made before the loader exists, reach the
                    // loader once it is assigned.
                    AdLoader3[] loader = new AdLoader3[1];
                    loader[0] = new AdLoader3(activity, positionId.trim(), new AdCallbackAdapter() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            loader[0].show(activity);
                        }
                    });
                    loader[0].load();
                    // True once loading starts; a failed load is not reported back to the row.
                    return true;
                }));
    }
}
