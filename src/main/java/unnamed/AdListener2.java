package unnamed;

public interface AdListener2 {

	void onAdRequest();//请求广告数据

	void onAdTimeout();//请求广告超时

	void onAdReset(); //重置广告（广告无效）

	void onAdImpression();//曝光

	void onAdPrepared();//准备展示广告

	void onAdClicked();//广告点击

	void onAdClosed();//广告关闭

	void onAdFailed(String msg);//广告展示失败

	void onAdLoaded();//广告加载成功

	void onSkippedVideo();//激励视频跳过

}
