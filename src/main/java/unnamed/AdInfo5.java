package unnamed;

import java.util.List;

/**
 * 广告配置类
 */
public class AdInfo5 extends AdSettings {

    /**
     * 广告描述
     */
    public String adDescription;

    /**
     * 广告标题
     */
    public String adTitle;

    /**
     * 广告ID
     */
    public String adId2;

    /**
     * 广告类型
     */
    public String adType2;

    /**
     * 是否自动播放
     */
    public boolean autoPlay2;

    /**
     * 图标URL
     */
    public String iconUrl;

    /**
     * 图片URL列表
     */
    public List<String> imageUrls2;

    /**
     * 着陆页URI
     */
    public String landingUrl;

    /**
     * 广告来源
     */
    public String adSource;

    /**
     * 广告过期时间
     */
    public Long expireTime2;

    /**
     * 是否已过期
     */
    public boolean expired;

    /**
     * 附加信息
     */
    public String extraInfo;

    /**
     * 是否可点击
     */
    public boolean clickable;

    /**
     * 是否包含视频内容
     */
    public boolean hasVideo;

    /**
     * 跳转链接
     */
    public String clickUrl;
}
