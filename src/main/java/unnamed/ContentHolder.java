package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容容器接口
 */

public interface ContentHolder {

    /**
     * 获取内容类型信息
     *
     * @return 当前内容的类型，见 {@link ContentType}
     */
    ContentType getType();

    /**
     * 销毁当前内容
     */
    void onDestroy();

}
