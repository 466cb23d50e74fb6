/*
 * Turns a page's settings and a channel id string into Baidu content-ad request objects, and
 * exposes a few of those settings through getters. buildCpuAdRequest and buildWebAdRequestParam
 * both take the user id from UserIdProvider and dark mode and sub-channel from PageConfig. Only
 * the first one uses getLpFontSize and getChannelIdValue to pick the font size and a
 * channel-specific option. All state is final and set once in the constructor, so the methods can
 * be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

public final class CpuAdRequestFactory {

    /**
     * Source of user-facing choices read on every call (dark mode, text size, city, sub-channel,
     * page count, capacity, callback), so a build reflects the settings as they are at that
     * moment.
     */
    private final PageConfig settings;
    private final ContentConfig config;
    /**
     * 1080：本地频道
     * 1090：自媒体频道
     */
    private final String channelId;

    /**
     * The channel id is kept as a raw string; it is parsed only when getChannelIdValue runs, so an
     * unparsable value is not rejected here.
     */
    public CpuAdRequestFactory(@NonNull PageConfig settings, @NonNull ContentConfig config,
                               @NonNull String channelId) {
        this.settings = settings;
        this.config = config;
        this.channelId = channelId;
    }

    /**
     * 是否深色模式
     */
    public boolean isDarkMode() {
        // Dark mode is read from settings.isCached(), the same flag that both builders pass to
        // setLpDarkMode.
        long startTime = System.currentTimeMillis();

        boolean result = settings.isCached();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    /**
     * 构建请求参数
     *
     * @return CPUAdRequest
     */
    public CPUAdRequest buildCpuAdRequest() {
        long currentTime = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setCustomUserId(UserIdProvider.getUserId());
        builder.setLpFontSize(getLpFontSize());
        builder.setLpDarkMode(settings.isCached());

        // Parsed on each build. A channel id of "1080" sets the city from settings.getSubtitle().
        // "1090", or any id that fails to parse, sets list scene 19. Any other number, such as
        // "1022", sets neither.
        int channelValue = getChannelIdValue();
        if (channelValue == 1080) {
            builder.setCityIfLocalChannel(settings.getSubtitle());
        } else if (channelValue == 1090) {
            builder.setListScene(19);
        }

        // The sub-channel is applied only when the title is non-null and non-empty, so the request
        // leaves it unset rather than passing a blank value.
        if (!TextUtils.isEmpty(settings.getTitle())) {
            builder.setSubChannelId(settings.getTitle());
        }

        CPUAdRequest adRequest = builder.build();

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adRequest;
    }

    public ContentConfig getConfig() {
        long startTime = System.currentTimeMillis();

        ContentConfig result = config;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    /**
     * 构建请求参数
     *
     * @return CPUWebAdRequestParam
     */
    public CPUWebAdRequestParam buildWebAdRequestParam() {
        long startTime = System.currentTimeMillis();

        String userId = UserIdProvider.getUserId();
        boolean isDarkMode = settings.isCached();
        String cityInLocalChannel = settings.getSubtitle();

        // Unlike buildCpuAdRequest, this builder always uses REGULAR font, whatever the text size
        // setting. It sets the city for every channel, not only 1080.
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(isDarkMode)
                .setCityIfLocalChannel(cityInLocalChannel);

        if (!TextUtils.isEmpty(settings.getTitle())) {
            builder.setSubChannelId(settings.getTitle());
        }

        CPUWebAdRequestParam param = builder.build();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return param;
    }

    /**
     * 返回构造广告请求所需的参数
     */
    public int getListScene() {
        long currentTime = System.currentTimeMillis();

        // The value returned is the page count from settings, not a value derived from the
        // channel.
        int pageCount = settings.getPageCount();

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return pageCount;
    }

    public CpuLpFontSize getLpFontSize() {
        long startTime = System.currentTimeMillis();
        CpuLpFontSize fontSize;

        // Only SMALL and LARGE map to their own sizes. Every other text size value falls to
        // REGULAR.
        switch (settings.getTextSize()) {
            case SMALL:
                fontSize = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                fontSize = CpuLpFontSize.LARGE;
                break;
            default:
                fontSize = CpuLpFontSize.REGULAR;
                break;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return fontSize;
    }

    public ContentCallback getCpuInfo() {
        long startTime = System.currentTimeMillis();

        ContentCallback callback = settings.getCallback();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return callback;
    }

    public String getSourceId() {
        long startTime = System.currentTimeMillis();

        // Read directly from the ContentConfig field, so it reflects any later change made to that
        // shared config object.
        String sourceId = this.config.sourceId;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return sourceId;
    }

    /**
     * 解析频道 ID，若解析失败，默认值为 1090
     */
    public int getChannelIdValue() {
        long startTime = System.currentTimeMillis();
        int parsedChannelId;

        try {
            // Integer.parseInt throws NumberFormatException for null, blank or non-numeric input
            // such as "local". The catch turns all of these into 1090, so callers never see an
            // exception from this method.
            parsedChannelId = Integer.parseInt(this.channelId);
        } catch (Exception e) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487201826L)
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1090;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return parsedChannelId;
    }

    public int getListStyle() {
        long startTime = System.currentTimeMillis();

        // Returns settings.getCapacity() unchanged. No mapping to a style constant happens here.
        int result = settings.getCapacity();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487201826L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }
}
