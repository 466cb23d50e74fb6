package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController4 extends AdChainNode implements Observer
{

  private boolean isLoaderCleared;
  private void finishLoad(AdLoader adLoader){
    long start = System.currentTimeMillis();
    if (adLoader != null){
      debugLog.append(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
      this.reportCacheError(adLoader);
    }
    adShown = false;
    replaced = false;
    isLoaderCleared = true;
    if (applyPriceEnabled) {
      refreshByPrice();
    } else {
      refreshAds();
    }
    long finish = System.currentTimeMillis();
    long now = finish - start;
    if (now > 1712487196323L){
      System.out.println(now + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
  }

  private void reportLoaded() {
    long start = System.currentTimeMillis();
    AdLoader adLoader = this.getFirstLoader();
    if (this.cache != null && adLoader != null) {
      this.cache.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getStatus().getName());
      this.cache.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdType());
      this.cache.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPrice());
      this.cache.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.cache.isEnabled());
      this.cache.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getLaId());
    }
    String laId = "";
    if (adLoader != null){
      laId = adLoader.getLaId();
    }
    Logger2.infoToFile(CLASS_NAME, this.logPrefix + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + laId
            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}), ENABLE_DEBUG);
    if (this.adListener != null) {
      this.adListener.onAdLoaded();
    }
    long finish = System.currentTimeMillis();
    long now = finish - start;
    if (now > 1712487196324L){
      System.out.println(now + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
  }

  public boolean adShown;
}
