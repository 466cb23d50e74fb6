/*
 * Declares what a JuXiangWan scene module must do: start the SDK for an activity with a scene
 * config, take the label that displays it, and take a result listener. DefaultModule is the
 * fallback implementation, and each of its three methods only logs and persists one shared error
 * message.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.BaseContent;
import unnamed.Logger;
import unnamed.ResultCallback8;
import unnamed.StringDecoder;

@Keep
public interface IJuXiangWanSceneModule extends BaseContent {

    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel module);

    void setListener(ResultCallback8 listener);

    @Keep
    final class DefaultModule extends BaseContent.Default implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class initialises, then shared by all three methods below.
         */
        private static final String ERROR_MSG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            Logger.logErrorAndPersist(ERROR_MSG);
        }

        @Override
        public void setShowModule(JuXiangWanLabel module) {
            Logger.logErrorAndPersist(ERROR_MSG);
        }

        @Override
        public void setListener(ResultCallback8 listener) {
            Logger.logErrorAndPersist(ERROR_MSG);
        }
    }
}
