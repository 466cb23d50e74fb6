/*
 * Declares how a Xiaoman scene module supplies an entrance for a user and a fragment for an
 * activity, ad space and ad type. DefaultModule is the fallback: it logs and persists one error
 * message, then returns a fresh placeholder instance instead of null, so callers always get an
 * object back.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.BaseContent;
import unnamed.Logger;
import unnamed.StringDecoder;

@Keep
public interface IXiaomanSceneModule extends BaseContent {

    XiaomanEntrance loadEntrance(String userId);

    XiaomanFragment loadFragment(Activity activity, String userId, String adSpace, String adType);

    @Keep
    final class DefaultModule extends BaseContent.Default implements IXiaomanSceneModule {

        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String sceneId) {
            Logger.logErrorAndPersist(ERROR_MSG);
            // A new placeholder is created on every call, and nothing is cached.
            return new XiaomanEntrance.FunctionXiaomanEntrance();
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String sceneId,
                                            String adSpace, String adType) {
            Logger.logErrorAndPersist(ERROR_MSG);
            return new XiaomanFragment.SimpleXiaomanFragment();
        }
    }
}
