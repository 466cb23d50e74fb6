/*
 * Shared base for ad sources built on AdLoader, holding the parsed eCPM price and the reporting
 * steps that SDK-specific subclasses reuse. parsePrice converts a price string in cents into yuan,
 * or into a negative sentinel, and stores it in the price field. getPriceStatus later reads that
 * field together with isLoaded, so parsePrice must run first to get anything but the initial
 * status. buildRequestParameters and reportAdDetails push bid-cache data and reflectively read
 * response fields into AdInfoReporter. getRawResponse and isAdReady supply defaults that a
 * subclass can override.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 广告源基类
 * <p>统一约束广告源, 定义公共方法
 *
 */
public abstract class BaseAdSource extends AdLoader {

    /**
     * Stored when parsePrice gets a null or empty string; getPriceStatus compares against it with
     * exact equality.
     */
    private static final double AD_SOURCE_NO_PRICE_VALUE = -1.0d;
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not zero. As the initial
     * value of price it marks a price that parsePrice has not yet set, since a parsed "0" yields
     * 0.0.
     */
    private static final double ZERO_PRICE = Double.MIN_VALUE;
    /**
     * Stored when the price string is not a number, e.g. "abc"; getPriceStatus has no branch of
     * its own for it and treats it like a real price.
     */
    private static final double PARSE_FAILED_PRICE = -2.0d;

    /**
     * ecpm
     */
    private double price = ZERO_PRICE;

    public BaseAdSource(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState contentState, String defaNeId) {
        super(context, adLoader, positionConfigItem, listener, contentState, defaNeId);
    }

    /**
     * 构建统计数据
     */
    public HashMap<String, Object> buildStatsMap(AdLoader adCore) {
        long b = System.currentTimeMillis();
        // Stays empty when adCore is null, so callers always get a map back.
        HashMap<String, Object> map = new HashMap<>();
        if (adCore != null) {
            // The eCPM is scaled by 100 and truncated toward zero, e.g. 12.345 becomes 1234.5 and
            // then 1234.
            int adEcpm = (int) (adCore.getEcpm() * 100d);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEcpm);
            // Each known SDK name maps to a fixed code from 1 to 5 or 9. Any other name, including
            // null, falls through to 10, because equals is called on the constant rather than on
            // adSource.
            String adSource = adCore.getAdSource().getSdkName();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    public final boolean isLoaded() {
        long b = System.currentTimeMillis();
        // Only loadState 5 makes this true; any other value returns false.
        boolean result = loadState == 5;
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>解析广告 ecpm
     */
    public final double parsePrice(@Nullable String price) {
        long b = System.currentTimeMillis();
        // Null or empty input stores -1 without attempting to parse.
        if (price == null || price.isEmpty()) {
            this.price = AD_SOURCE_NO_PRICE_VALUE;
        } else {
            try {
                // Input is in cents and is stored in yuan, e.g. "1250" becomes 12.5. A non-numeric
                // string throws NumberFormatException, which stores -2 instead.
                double priceInCent = Double.parseDouble(price);
                //转元
                this.price = priceInCent / 100D;
            } catch (Exception e) {
                this.price = PARSE_FAILED_PRICE;
            }
        }
        // The result is both returned and kept in the field, so a later getPriceStatus reflects
        // the most recent call.
        double result = this.price;
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>根据 ecpm 的解析结果返回状态描述
     */
    public final String getPriceStatus() {
        long b = System.currentTimeMillis();
        String status;
        // An input of "-100" also parses to -1.0 and lands in this branch, the same as a missing
        // price.
        if (this.price == AD_SOURCE_NO_PRICE_VALUE) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.price == ZERO_PRICE) {
            // The initial price is split by load state, so a loaded source with no parsed price
            // reports a different status from one that is not loaded.
            status = this.isLoaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Parsed prices and the -2 parse-failure sentinel both end up here.
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * 第三方 SDK 里构建通用外部扩参
     */
    public RequestParameters.Builder buildRequestParameters() {
        long b = System.currentTimeMillis();
        RequestParameters.Builder b2 = new RequestParameters.Builder();
        // Cached bid records are chosen by this source's bid type and current load state. A null
        // result means there is no cache data, and no extension parameters are added.
        ArrayMap<String, String> adCache = BidRecordCache.getInstance().buildReportMap(getBidType(), isLoaded());
        LogHelper2.verbose(logTag, new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isLoaded())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.extraInfo)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adCache != null ? adCache.toString() : "")
                .toString());
        //没有广告缓存数据时, 不需要添加扩参
        if (adCache != null) {
            // Four custom extension parameters are copied from the cache map; a key missing from
            // the ArrayMap passes a null value to addCustExt.
            b2.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), adCache.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), adCache.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), adCache.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), adCache.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // The same cache contents are also stored in AdInfoReporter as text.
            AdInfoReporter.setBidCacheInfo(adCache.toString());
        }

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b2;
    }

    /**
     * 拉取失败回调
     */
    public void onLoadFailed(int adCode, String message) {
        long b = System.currentTimeMillis();
        // With no listener, the failure is dropped. Only AdLoadCallback3 listeners receive the
        // code and message; any other listener is only told of a timeout.
        if (adListener != null) {
            if (adListener instanceof AdLoadCallback3) {
                ((AdLoadCallback3) adListener).onFailure(new AdInfo4(adCode, message));
            } else {
                this.adListener.onAdTimeout();
            }
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告详情
     */
    @Override
    public void reportAdDetails() {

        long b = System.currentTimeMillis();

        Object object = null;

        // Any Throwable from getRawResponse is logged and swallowed, leaving object null so
        // reporting still goes ahead.
        try {
            object = getRawResponse();
        } catch (Throwable throwable) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String firstField = null;
        String secondField = null;
        String thirdField = null;
        String fourthField = null;
        String fifthField = null;

        // 没有原始响应时, 以空值上报
        if (object != null) {
            // Fields are looked up by name on the response object. A value that is not a String,
            // including null, leaves the matching variable null.
            ReflectUtils reflectUtils = ReflectUtils.reflect(object);

            Object firstField_ = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (firstField_ instanceof String) {
                firstField = (String) firstField_;
            }

            Object secondField_ = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (secondField_ instanceof String) {
                secondField = (String) secondField_;
            }

            Object thirdField_ = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (thirdField_ instanceof String) {
                thirdField = (String) thirdField_;
            }

            Object fourthField_ = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (fourthField_ instanceof String) {
                fourthField = (String) fourthField_;
            }

            Object fifthField_ = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (fifthField_ instanceof String) {
                fifthField = (String) fifthField_;
            }

            // 仅用于日志
            Object extraField = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            LogHelper2.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + firstField + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondField +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdField +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + fourthField +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + fifthField +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + extraField
            );
        }

        // All five setters run on every call, so a missing response or field overwrites earlier
        // values in AdInfoReporter with null instead of leaving them.
        AdInfoReporter.setThirdField(thirdField);

        AdInfoReporter.setFifthField(fifthField);

        AdInfoReporter.setFourthField(fourthField);

        AdInfoReporter.setSecondField(secondField);

        AdInfoReporter.setFirstField(firstField);

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String dumpFields(Object object) {
        long b = System.currentTimeMillis();
        // A null object throws NullPointerException here.
        Class cls = object.getClass();
        StringBuilder sb = new StringBuilder();
        // The property's value is appended after the header and after each field. If the property
        // is unset, getProperty returns null and StringBuilder appends the text null.
        String propertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(cls.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(propertyValue);
        // getDeclaredFields lists the fields declared on the runtime class itself, private and
        // static ones included, but none inherited from superclasses.
        for (Field field : cls.getDeclaredFields()) {
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                // 无法读取的字段记为 null
            }
            sb.append(value).append(propertyValue);
        }
        String result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 每个三方 SDK 自己判断
     */
    @Override
    public boolean isAdReady() {
        long b = System.currentTimeMillis();
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Defaults to ready. A subclass that overrides this supplies its SDK's own check.
        return true;
    }

    /**
     * 获取原始响应
     */
    public Object getRawResponse() throws Throwable {
        long b = System.currentTimeMillis();
        long c = System.currentTimeMillis() - b;
        if (c > 1712487196713L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With this default, reportAdDetails skips reflection and reports five null values.
        return null;
    }

}
