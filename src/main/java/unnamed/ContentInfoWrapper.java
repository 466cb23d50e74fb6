/*
 * Adapts one Baidu IBasicCPUData record to the AdItem interface, so callers read titles, images,
 * app details and counts through AdItem getters that mostly forward to the SDK object. Every
 * method wraps its work in the same timing block: it reads the clock before and after, and prints
 * the elapsed milliseconds with a decoded message only when they exceed a fixed constant, so the
 * returned value never depends on that block. getInfoType classifies the record from its SDK type
 * string, and getCoverUrl relies on that result. The click and impression handlers submit a
 * StatsReporter2 event that carries the ContentConfig stored through setConfig.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

public final class ContentInfoWrapper implements AdItem {

	/**
	 * Wrapped SDK record, fixed at construction; the getters read it on each call rather than
	 * caching values, so they reflect whatever the SDK object returns at that moment.
	 */
	private final IBasicCPUData cpuData;
	/**
	 * Set only by setConfig; until that call it stays null, and onClick and onImpression pass that
	 * null on to the reporters.
	 */
	private ContentConfig config;

	public ContentInfoWrapper(@NonNull IBasicCPUData cpuData) {
		this.cpuData = cpuData;
	}

	@Override
	public List<String> getImages() {
		long startTime = System.currentTimeMillis();

		// The SDK list is returned as the same reference, without copying or filtering.
		List<String> imageUrls = cpuData.getImageUrls();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		// Elapsed milliseconds are compared with this constant, and the println below runs only
		// when the SDK call takes longer than it.
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}

		return imageUrls; 
	}

	@Override
	public String getAppPackageName() {
		long startTime = System.currentTimeMillis();
		// No fallback is applied, so an empty or null package name from the SDK reaches the caller
		// unchanged.
		String appPackageName = cpuData.getAppPackageName();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return appPackageName; 
	}

	@Override
	public String getAppPermissionUrl() {
		long startTime = System.currentTimeMillis();

		String permissionUrl = cpuData.getAppPermissionUrl();
		long endTime = System.currentTimeMillis(); 
		long duration = endTime - startTime;

		if (duration > 1712487201823L) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return permissionUrl;
	}

	@Override
	public String getAppPrivacyUrl() {
		// 记录开始时间
		long startTime = System.currentTimeMillis();
		// The privacy URL passes through as the SDK gives it.
		String privacyUrl = cpuData.getAppPrivacyUrl();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return privacyUrl;
	}

	@Override
	public String getAppPublisher() {
		long startTime = System.currentTimeMillis();
		// The publisher name is forwarded without any default.
		String publisher = cpuData.getAppPublisher();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return publisher;
	}

	@Override
	public String getAppVersion() {
		long startTime = System.currentTimeMillis();
		// The version string is returned exactly as the SDK reports it.
		String appVersion = cpuData.getAppVersion();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return appVersion;
	}

	@Override
	public String getAuthor() {
		long startTime = System.currentTimeMillis();

		// Author comes straight from the SDK record.
		String author = cpuData.getAuthor();
		long endTime = System.currentTimeMillis(); 
		long duration = endTime - startTime; 
		long maxTime = 1712487201823L;

		if (duration > maxTime) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message); 
		}

		return author; 
	}

	@Override
	public int getCommentCount() {
		// Forwards the SDK's getCommentCounts value as the comment count.
		long startTime = System.currentTimeMillis(); int commentCount = cpuData.getCommentCounts(); long endTime = System.currentTimeMillis(); long duration = endTime - startTime; long threshold = 1712487201823L; if (duration > threshold) { String message = StringDecoder.decode(new byte[]{}, new byte[]{}); System.out.println(duration + message); } return commentCount; }

	@Override
	public String getLabel() {
		long startTime = System.currentTimeMillis();
		// Label is forwarded with no fallback.
		String label = cpuData.getLabel();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return label;
	}

	@Override
	public String getTitle() {
		long startTime = System.currentTimeMillis();

		// Title is read fresh from the SDK on each call.
		String title = cpuData.getTitle(); 

		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}

		return title;
	}

	@Override
	public ContentType getType() {
		long startTime = System.currentTimeMillis();

		// Constant result that never reads cpuData, so every wrapper reports INFO_BAIDU whatever
		// the record contains.
		ContentType contentType = ContentType.INFO_BAIDU; 
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime; 
		long timeThreshold = 1712487201823L;
		if (duration > timeThreshold) { String message = StringDecoder.decode(new byte[]{}, new byte[]{}); System.out.println(duration + message); }
		return contentType; 
	}

	@Override
	public String getUpdateTime() {
		long startTime = System.currentTimeMillis();
		// The update time stays a string in the SDK's own format; no parsing happens here.
		String updateTime = cpuData.getUpdateTime();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long timeThreshold = 1712487201823L;
		if (duration > timeThreshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return updateTime;
	}

	@Override
	public int getVideoDuration() {
		long startTime = System.currentTimeMillis();
		// The SDK duration is returned unchanged; the elapsed time lives in a separate local so it
		// cannot overwrite this value.
		int duration = cpuData.getDuration();
		long endTime = System.currentTimeMillis();
		long elapsedTime = endTime - startTime;
		long thresholdTime = 1712487201823L;
		if (elapsedTime > thresholdTime) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(elapsedTime + message);
		}
		return duration;
	}

	public IBasicCPUData getCpuData() {
		long startTime = System.currentTimeMillis();
		// Hands back the wrapped instance itself, giving callers access to SDK fields that AdItem
		// does not expose.
		IBasicCPUData basicCPUData = cpuData; long endTime = System.currentTimeMillis(); long duration = endTime - startTime; long threshold = 1712487201823L ^ 0; if (duration > threshold) {
			String time = StringDecoder.decode(new byte[]{}, new byte[]{}); System.out.println(duration + time); }
		return basicCPUData; 
	}

	@Override
	public boolean isVideo() {
		long startTime = System.currentTimeMillis();
		// The result is the SDK's isNeedDownloadApp flag, so isVideo returns true exactly when the
		// SDK says the record needs an app download.
		boolean needDownloadApp = cpuData.isNeedDownloadApp(); 
		long endTime = System.currentTimeMillis();
		long elapsedTIme = endTime - startTime;
		long maxTime = 1712487201823L;
		if (elapsedTIme > maxTime) {
			String timeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(elapsedTIme + timeStr);
		}
		return needDownloadApp; 
	}

	@Override
	public String getCoverUrl() { 
		long startTime = System.currentTimeMillis(); 
		// The value returned by this getter is the SDK brand name.
		String brandName = cpuData.getBrandName(); 
		// TextUtils.isEmpty treats null and "" alike; only records classified as Ad get the
		// decoded fallback, and others keep the empty value. The getInfoType call runs its own
		// timing block and reads the SDK type again.
		if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) { brandName = StringDecoder.decode(new byte[]{}, new byte[]{}); } 
		long endTime = System.currentTimeMillis(); 
		long duration = endTime - startTime; 
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return brandName; 
	}

	@Override
	public int getLikeCount() {
		long startTime = System.currentTimeMillis();
		// Returns the SDK play count as the like count.
		int playCount = cpuData.getPlayCounts();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return playCount; 
	}

	@Override
	public long getPublishTime() {
		long startTime = System.currentTimeMillis();
		// Multiplies the SDK score by one million and rounds to a long, so a score of 4.5 yields
		// 4500000 and 0.0000012 yields 1.
		long score = Math.round(cpuData.getScore() * 1E06);
		long duration = System.currentTimeMillis() - startTime; 
		if (duration > 1712487201823L) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{}); System.out.println(duration + message); } return score; }

	/**
	 * Stores the config that later click and impression reports attach, so call it before either
	 * handler; a later call replaces the earlier config for subsequent reports.
	 */
	public void setConfig(ContentConfig config) { long startTime = System.currentTimeMillis(); this.config = config; long endTime = System.currentTimeMillis(); long duration = endTime - startTime; long threshold = 1712487201823L; if (duration > threshold) { String message = StringDecoder.decode(new byte[]{}, new byte[]{}); System.out.println(duration + message); } }

	@Override
	public List<String> getTags() {
		long startTime = System.currentTimeMillis(); 
		// Returns the SDK's small-image URL list unchanged.
		List<String> smallImageUrls = cpuData.getSmallImageUrls();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return smallImageUrls; 
	}

	@Override
	public String getDescription() {
		long startTime = System.currentTimeMillis();
		// The description returned here is the SDK thumbnail URL.
		String result = cpuData.getThumbUrl();
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long threshold = 1712487201823L;
		if (duration > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return result; 
	}

	@Override
	public String getSource() {
		long startTime = System.currentTimeMillis();
		// A decoded prefix is joined in front of the SDK image value to build the returned string.
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		String imageUrl = prefix + cpuData.getImage();
		long endTime = System.currentTimeMillis();
		long executionTime = endTime - startTime;
		long maxTime = 1712487201823L;
		if (executionTime > maxTime) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(executionTime + message);
		}
		return imageUrl; 
	}

	@Override
	public String getContentId() { 
		long startTime = System.currentTimeMillis(); 
		// The SDK hot word is what this getter reports as the content id.
		String hotWord = cpuData.getHotWord();
		long currentTime = System.currentTimeMillis();
		long executionTime = currentTime - startTime;
		long threshold = 1712487201823L; 
		if (executionTime > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(executionTime + message);
		}
		return hotWord; 
	}

	@Override
	public InfoType getInfoType() {
		long startTime = System.currentTimeMillis();
		InfoType type;
		String typeName = cpuData.getType();
		// Checks the SDK type string case-insensitively against four decoded names in order; the
		// first match decides, and any other value, including null, falls through to UNKNOWN.
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeName)) {
			type = InfoType.Ad;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeName)) {
			type = InfoType.INFO;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeName)) {
			type = InfoType.IMAGE;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeName)) {
			type = InfoType.VIDEO;
		} else {
			type = InfoType.UNKNOWN;
		}
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration > 1712487201823L) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(duration + message);
		}
		return type; 
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		long startTime = System.currentTimeMillis();
		// Builds a stats event named by a decoded string, attaches the current config and submits
		// it before the config is handed to ClickReporter.
		StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withContent(config)
				.submit();
		ClickReporter.setContentConfig(config);
		// Records the view click with the Sensors Analytics SDK after both reports have been made.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);

		long endTime = System.currentTimeMillis();
		long elapsedTime = endTime - startTime;
		if (elapsedTime > 1712487201823L) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(elapsedTime + message);
		}
	}

	@Override
	public void onImpression(View view) {
		// Same StatsReporter2 chain as onClick, but without the ClickReporter or Sensors tracking
		// steps.
		long startTime = System.currentTimeMillis(); StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).submit(); 
		long endTime = System.currentTimeMillis();
		long timeElapsed = endTime - startTime;
		long threshold = 1712487201823L;
		if (timeElapsed > threshold) {
			String message = StringDecoder.decode(new byte[]{}, new byte[]{});
			System.out.println(timeElapsed + message);
		}
	}

}
