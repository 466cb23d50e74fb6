/*
 * Wraps a Baidu RewardVideoAd as one ad source in a bidding loader and reports itself as a
 * FULL_VIDEO source. load() creates the SDK ad, configures it and starts the request. Its
 * anonymous listener turns SDK callbacks into calls on the shared AdListener2, sets the price once
 * the video is downloaded, and routes failures through markFailed and handleLoadFailure. Bidding
 * success is reported to the SDK when the ad is shown, and bidding failure when another loader
 * wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class AdLoaderType11 extends BaseAdSource {
  /**
   * Stays null until load() runs; show() and getRawResponse() use it without a check, so they need
   * load() first, while the callbacks and reportBiddingFail check for null.
   */
  private RewardVideoAd rewardVideoAd;


  public AdLoaderType11(Context context, AdLoaderBase adLoader,
      PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener,
      ContentState contentState, String tag) {
    super(context, adLoader, positionConfig, listener, contentState, tag);
  }

  @Override
  public boolean isAdReady() {
    return super.isAdReady();
  }

  @Override
  public AdSourceType getAdSourceType() {
    return AdSourceType.FULL_VIDEO;
  }

  @Override
  public void load() {
    // The listener's callbacks read rewardVideoAd through the field, so they see the instance
    // assigned here.
    rewardVideoAd = new RewardVideoAd(context, appSid, new RewardVideoAd.RewardVideoAdListener() {
      @Override
      public void onAdShow() {
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
          listener.onAdPrepared();
        }
        if (rewardVideoAd != null) {
          LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + getSource().getSdkName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + appSid + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + rewardVideoAd.getECPMLevel());
          // The ad reports its own ECPM level as the winning price at the moment it is shown,
          // after the listener has been told it is prepared.
          rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
        }
      }

      @Override
      public void onVideoDownloadFailed() {
        LogHelper2.error(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The failure reason is recorded before the base failure handling runs.
        markFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        handleLoadFailure();
      }

      // Reward verification is ignored, so nothing is forwarded to the listener for it.
      @Override
      public void onRewardVerify(boolean b) {
      }

      @Override
      public void onAdSkip(float v) {
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (listener != null) {
          listener.onSkippedVideo();
        }
      }

      @Override
      public void onAdLoaded() {
        // Only logs; listeners learn the ad is loaded in onVideoDownloadSuccess, once the video
        // itself is available.
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
      }

      @Override
      public void onVideoDownloadSuccess() {
        LogHelper2.info(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The price is set from the parsed ECPM string only when isLoaded() holds, but
        // listener.onAdLoaded fires either way.
        if (isLoaded()) {
          double ecpm = parsePrice(rewardVideoAd.getECPMLevel());
          setPrice(ecpm);
        }
        if (listener != null) {
          listener.onAdLoaded();
        }
      }

      @Override
      public void onAdFailed(String s) {
        LogHelper2.error(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + s);
        markFailed(s);
        handleLoadFailure();
      }

      @Override
      public void onAdClick() {
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (listener != null) {
          listener.onAdClicked();
        }
      }

      @Override
      public void onAdClose(float v) {
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (listener != null) {
          listener.onAdClosed();
        }
      }

      @Override
      public void playCompletion() {
        LogHelper2.info(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        if (listener != null) {
          // Playback completion is forwarded as onAdReset.
          listener.onAdReset();
        }
      }
    }, false);
    // The app id is set again here from the global config, after the constructor received appSid.
    rewardVideoAd.setAppSid(SdkCore.getConfig().getBaiduAppId());
    rewardVideoAd.setDownloadAppConfirmPolicy(3);
    rewardVideoAd.setUserId(getUserId());
    rewardVideoAd.setExtraInfo(getRewardExtra());
    rewardVideoAd.setRequestParameters(buildRequestParameters().build());
    // Called last, so the request carries the user id, extra info and parameters set above.
    rewardVideoAd.load();
  }

  @Override
  public void show(Activity activity) {
    // The activity argument is not used; the SDK shows the ad on its own.
    rewardVideoAd.show();
  }

  // Reads the SDK's internal ad object through two levels of reflected fields.
  @Override
  public Object getRawResponse() throws Throwable {
    // Any reflection error, such as a missing field, goes to the caller as the declared Throwable.
    return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{},
            new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},
            new byte[]{})).get();
  }

  @Override
  public void reportBiddingFail(AdLoader winLoader) {
    // The base bookkeeping runs first; the SDK is told only if an ad was created. It gets the
    // value of getPriceStatus as the winner name and the stats map built for the winning loader.
    super.reportBiddingFail(winLoader);
    if (rewardVideoAd != null) {
      String winName = getPriceStatus();
      HashMap dataMap = buildStatsMap(winLoader);
      LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{},
              new byte[]{}) + getSource().getSdkName() + StringDecoder.decode(new byte[]{},
              new byte[]{}) + appSid + StringDecoder.decode(new byte[]{},
              new byte[]{}) + winName + StringDecoder.decode(new byte[]{},
              new byte[]{}) + dataMap.toString());
      rewardVideoAd.biddingFail(winName, dataMap);
    }
  }
}
