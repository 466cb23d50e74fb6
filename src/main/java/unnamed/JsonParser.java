/*
 * Turns org.json objects into ad settings and config list models, with missing keys falling back
 * to opt defaults rather than throwing. parseBasic and parseExtended both fill the shared
 * AdSettings fields through populateFields, and parseExtended then adds the AdInfo5 fields on the
 * same instance. Nested objects go to parseNested and arrays to parseStringList. When SdkCore
 * reports debug mode, each public parser logs its result serialized with fastjson.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	/**
	 * 填充实例字段
	 */
	private static void populateFields(AdSettings instance, JSONObject json) {
		long l = System.currentTimeMillis();
		// A null object leaves the instance untouched, so a fresh instance keeps Java defaults,
		// not the opt defaults used below.
		if (json == null) {
			long l2 = System.currentTimeMillis() - l;
			if (l2 > 1712487196447L) {
				System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		instance.adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// When keys are absent, allowed defaults to true and priority to 1, while the other
		// booleans and numbers default to false or 0.
		instance.allowed = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		instance.maxCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
		instance.priority = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
		// adConfig can be null, because parseNested returns null when this key is missing or is
		// not an object.
		instance.adConfig = parseNested(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
		instance.skippable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		instance.adType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		instance.autoPlay = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		// imageUrls is never null; a missing array gives an empty list.
		instance.imageUrls = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
		instance.expireTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

		long l3 = System.currentTimeMillis() - l;
		if (l3 > 1712487196447L) {
			System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * 解析AdInfo5实例
	 */
	public static AdInfo5 parseExtended(JSONObject json) {
		long l = System.currentTimeMillis();
		// The instance is created before the null check, so a null input still returns a non-null
		// AdInfo5 with default field values.
		AdInfo5 info = new AdInfo5();
		if (json != null) {
			populateFields(info, json);
			info.expired = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
			info.adId2 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.adTitle = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.landingUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.adSource = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.autoPlay2 = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
			info.clickable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
			// expireTime2 is set only when the key is present, so an absent key keeps the value
			// AdInfo5 starts with instead of forcing 0.
			if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				info.expireTime2 = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
			}
			info.hasVideo = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
			info.adDescription = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.adType2 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.imageUrls2 = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
			info.clickUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			info.iconUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This runs even when json was null, logging the default-valued object.
		if (SdkCore.isDebugMode()) {
			LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(info));
		}
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196447L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return info;
	}

	private static RequestOptions2 parseNested(JSONObject json) {
		long l = System.currentTimeMillis();
		if (json == null) {
			long l2 = System.currentTimeMillis() - l;
			if (l2 > 1712487196447L) {
				System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		RequestOptions2 options = new RequestOptions2();

		// With the nested object present, missing keys give enabled false and durationMillis 0;
		// without it, no options object exists at all.
		options.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		options.durationMillis = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

		long l3 = System.currentTimeMillis() - l;
		if (l3 > 1712487196447L) {
			System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return options;
	}

	/**
	 * 解析AdSettings实例
	 */
	public static AdSettings parseBasic(JSONObject json) {
		long l = System.currentTimeMillis();
		AdSettings settings = new AdSettings();
		// Unlike parseExtended, this calls populateFields without a null check, relying on its
		// early return for null input.
		populateFields(settings, json);
		if (SdkCore.isDebugMode()) {
			LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(settings));
		}
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196447L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return settings;
	}


	/**
	 * 安全解析 JSON 数组为 String 列表（跳过空值）
	 */
	private static List<String> parseStringList(JSONArray array) {
		long l = System.currentTimeMillis();
		List<String> result = new ArrayList<>();
		// Empty strings are skipped, so ["a", "", "b"] yields [a, b].
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				String value = array.optString(i);
				if (!TextUtils.isEmpty(value)) {
					result.add(value);
				}
			}
		}
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196447L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public static ConfigLists parseFromString(String jsonString) {
		long l = System.currentTimeMillis();
		// Null or empty input returns null, but malformed JSON still returns a ConfigLists object.
		if (TextUtils.isEmpty(jsonString)) {
			long l2 = System.currentTimeMillis() - l;
			if (l2 > 1712487196447L) {
				System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		ConfigLists config = new ConfigLists();
		try {
			// Only this constructor can throw here; if it does, none of the three lists is
			// assigned, yet the object is still logged and returned.
			JSONObject json = new JSONObject(jsonString);
			config.tags = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
			config.names = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
			config.aliases = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (SdkCore.isDebugMode()) {
			LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
		}
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196447L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return config;
	}
}
