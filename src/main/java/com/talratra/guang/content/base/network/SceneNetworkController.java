/*
 * Builds the two scene-config requests, one for JuXiangWan and one for Xiaoman, on top of the
 * lifecycle handling in BaseContentNetworkController. Each request method first puts the scene id
 * and one fixed key/value pair into a JSON body. It then resolves an endpoint through getUrl and
 * builds a request tagged with that URL and a timeout of 1. Finally it attaches an anonymous
 * transformer that turns the response JSON into a SceneConfig, copying five string fields plus the
 * caller's scene id.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorUtils;
import unnamed.Logger;
import unnamed.ParsedJsonRequest;
import unnamed.StringDecoder;
import unnamed.Transformer;

public final class SceneNetworkController extends BaseContentNetworkController
{

    /**
     * Lifecycle registration happens in the superclass constructor.
     */
    public SceneNetworkController(Context context) {
        super(context);
    }

    @CallSuper
    @Override
    public void destroy() {
        // Adds nothing to the base destroy, so unregistering from the lifecycle still happens
        // there.
        super.destroy();
    }

    @Override
    public String getFunName() {
        // Decoded again on every call rather than cached.
        return StringDecoder.decode(
                new byte[]{}, 
                new byte[]{});
    }

    @Override
    public String getHost() {
        return ErrorUtils.getSdkErrorMessage();
    }

    /**
     * For any non-null response, the parsed SceneConfig carries the sceneId passed here, because
     * the transformer captures it.
     */
    public ParsedJsonRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        JSONObject jsonObject = new JSONObject();

        // A JSONException is only logged, and the request is still built with whatever entries
        // were added.
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, 
                            new byte[]{}));
        } catch (JSONException e) {
            Logger.logWarning(e);
        }

        // url is captured by the transformer below for its debug log.
        String url = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        // The URL doubles as the request tag, and RequestBuilder2 interprets the timeout value of
        // 1.
        ParsedJsonRequest<SceneConfig> parsedJsonRequest = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setTimeout(1)
                .build();

        // The transformer runs when the request applies its parser, reading this call's captured
        // sceneId and url.
        parse(parsedJsonRequest, new Transformer<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig transform(JSONObject json) {
                return parseJuXiangWanConfig(json);
            }

            public SceneConfig parseJuXiangWanConfig(JSONObject response) {

                SceneConfig sceneConfig = new SceneConfig();
                // A null response yields an empty SceneConfig whose sceneId is also left unset.
                if (response == null) {
                    return sceneConfig;
                }

                // The response is serialised for this log only when Logger is enabled.
                if (Logger.isEnabled()) {
                    Logger.logDebug(
                            StringDecoder.decode(
                                    new byte[]{}, 
                                    new byte[]{})
                            + url
                            + StringDecoder.decode(
                            new byte[]{}, 
                            new byte[]{})
                            + response.toString());
                }
                // Unlike the debug log above, this log is not gated on Logger.isEnabled and writes
                // the full response every time.
                Log.e(
                        StringDecoder.decode(
                                new byte[]{}, 
                                new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{}, 
                                new byte[]{}) + response.toString());
                // org.json's optString returns "" for a missing key, so absent fields become empty
                // strings rather than null.
                sceneConfig.adId = response.optString(
                        StringDecoder.decode(
                                new byte[]{}
                                , new byte[]{}));
                sceneConfig.adInsertId = response.optString(StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
                sceneConfig.placeId = response.optString(StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
                sceneConfig.id = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                sceneConfig.platformName = response.optString(StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
                // Taken from the argument rather than the response, so it is present even when the
                // server omits it.
                sceneConfig.sceneId = sceneId;
                return sceneConfig;
            }
        });

        return parsedJsonRequest;
    }

    /**
     * Follows getJuXiangWanConfig step for step; its parser differs only in lacking the ungated
     * Log.e call.
     */
    public ParsedJsonRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        JSONObject jsonObject = new JSONObject();

        // As above, a failed put is only logged, and building continues.
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, 
                            new byte[]{}));
        } catch (JSONException e) {
            Logger.logWarning(e);
        }

        String url = getUrl(StringDecoder.decode(
                new byte[]{}, 
                new byte[]{}));

        ParsedJsonRequest<SceneConfig> parsedJsonRequest = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setTimeout(1)
                .build();

        parse(parsedJsonRequest, new Transformer<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig transform(JSONObject json) {
                return parseXiaomanConfig(json);
            }

            public SceneConfig parseXiaomanConfig(JSONObject response) {

                SceneConfig sceneConfig = new SceneConfig();
                // A null response again returns an empty config with no sceneId.
                if (response == null) {
                    return sceneConfig;
                }

                if (Logger.isEnabled()) {
                    Logger.logDebug(
                            StringDecoder.decode(
                                    new byte[]{}, 
                                    new byte[]{})
                            + url
                            + StringDecoder.decode(
                            new byte[]{}, 
                            new byte[]{})
                            + response.toString());
                }
                // Missing keys come back as empty strings, as in the JuXiangWan parser.
                sceneConfig.adId = response.optString(StringDecoder.decode(
                        new byte[]{}, 
                        new byte[]{}));
                sceneConfig.adInsertId = response.optString(StringDecoder.decode(
                        new byte[]{}, 
                        new byte[]{}));
                sceneConfig.placeId = response.optString(StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
                sceneConfig.id = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                sceneConfig.platformName = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                // Filled from the caller's argument for every non-null response.
                sceneConfig.sceneId = sceneId;
                return sceneConfig;
            }
        });

        return parsedJsonRequest;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner,
                               @NonNull Lifecycle.Event event) {
        // The base handler calls destroy on ON_DESTROY, and destroy reaches the base unregistering
        // logic.
        super.onStateChanged(lifecycleOwner, event);
    }
}
