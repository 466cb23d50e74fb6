/*
 * Describes one piece of feed content or ad as a set of read-only getters for text, counts, media,
 * tags and app disclosure details, plus two callbacks that take the View showing the item.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * Implementations supply every value and decide what impression and click mean; the caller renders
 * the item itself and passes the rendered View to onImpression and onClick.
 */
public interface AdItem {

  /**
   * 返回内容类型
   */
  ContentType getType();

  /**
   * 资讯类型
   */
  InfoType getInfoType();

  /**
   * 返回标题
   */
  String getTitle();

  /**
   * 作者名字
   */
  String getAuthor();

  /**
   * 返回简介
   */
  String getDescription();

  /**
   * 返回发布时间戳
   */
  long getPublishTime();

  /**
   * 更新时间
   */
  String getUpdateTime();

  /**
   * 资讯来源
   */
  String getSource();

  /**
   * 喜欢（点赞）数量
   */
  int getLikeCount();

  /**
   * 评论数量
   */
  int getCommentCount();

  /**
   * 返回标签
   */
  String getLabel();

  /**
   * 内容 id
   */
  String getContentId();

  /**
   * 封面图地址
   */
  String getCoverUrl();

  /**
   * 图片地址
   */
  List<String> getImages();

  /**
   * 是否为视频
   */
  boolean isVideo();

  /**
   * 视频时长
   */
  int getVideoDuration();

  /**
   * 获取应用权限控制页面
   */
  String getAppPermissionUrl();

  /**
   * 获取应用隐私设置页面
   */
  String getAppPrivacyUrl();

  /**
   * 返回应用主体
   */
  String getAppPublisher();

  /**
   * 返回应用版本
   */
  String getAppVersion();

  /**
   * 返回应用包名
   */
  String getAppPackageName();

  /**
   * 返回标签列表
   */
  List<String> getTags();

  /**
   * 广告自渲染曝光
   */
  void onImpression(View view);

  /**
   * 广告自渲染点击
   */
  void onClick(View view);

}
