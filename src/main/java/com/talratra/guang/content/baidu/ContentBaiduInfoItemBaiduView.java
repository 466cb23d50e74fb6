/*
 * Renders one feed item as a RelativeLayout, as an InfoType.INFO, IMAGE, VIDEO or Ad entry. The
 * constructors inflate the layout once and cache its child views. bind copies values from a
 * ContentInfoWrapper2 into instance fields, formats derived strings (video duration, relative
 * publish time, like count), attaches click handlers for ad rows, and then calls refreshViews,
 * which shows or hides each child depending on whether its string is empty. applyStyle only
 * changes colors, text sizes and the ad logo scale, so it can run before or after bind. Links open
 * through launchUrl, which logs any failure instead of throwing it.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContentInfoWrapper2;
import unnamed.Logger;
import unnamed.StringDecoder;

/**
 * 百度内容布局.
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    /**
     * State written by bind and read by refreshViews; refreshViews reads only these fields, so
     * setting them without calling refreshViews leaves the screen unchanged.
     */
    private InfoType infoType;
    private String title;
    private String label;
    /**
     * Always the output of formatDuration for the last bound item. It is set on tvVideoDuration
     * even when the item is not a video, but the view is then hidden.
     */
    private String videoDurationText;
    /**
     * The three image fields may end up empty or null after bind; refreshViews treats both as "no
     * image" through TextUtils.isEmpty.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    /**
     * Shown in tvExplain. For InfoType.Ad it holds the cover URL string or a fallback, not an
     * author name.
     */
    private String author;
    /**
     * Shown in tvExplain2: relative time for INFO and IMAGE, formatted like count for VIDEO, fixed
     * text for Ad.
     */
    private String secondaryText;

    /**
     * Three small images (left/mid/right) and one big image share one slot; refreshViews makes
     * only one of the two arrangements visible.
     */
    private TextView tvTop;
    private ImageView ivLeft;
    private ImageView ivMid;
    private ImageView ivRight;
    private ImageView ivBig;

    private ImageView ivVideoPlay;
    private TextView tvVideoDuration;

    private TextView tvLabel;
    private TextView tvExplain;
    private ImageView ivAdLogo;
    private TextView tvExplain2;

    /**
     * bottomLayout and appDownloadLayout are alternatives. Ad items that are videos show the
     * download bar, and every other item shows the bottom bar.
     */
    private View bottomLayout;
    private View appDownloadLayout;
    private TextView tvAppName;
    private TextView tvAppVersion;
    private TextView tvAppPrivacyLink;
    private TextView tvAppPermissionLink;
    private TextView tvAppPublisher;

    /**
     * Root returned by inflate with attachToRoot true, which is this layout itself. Background
     * colors set on it therefore color the whole item.
     */
    private View itemView;

    /**
     * Calendar units are fixed: a year is 365 days and a month is 30 days, so formatRelativeTime
     * reports 40 days as 1 month.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);
    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the child views are always inflated and cached before bind
     * or applyStyle can run.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Must run before any other method, because the cached child view fields stay null until it
     * has.
     */
    private void initViews(final Context context) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            // The system service is cast to LayoutInflater. Inflating with attachToRoot true adds
            // the layout's children directly under this view.
            itemView = ((LayoutInflater) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}))
            ).inflate(R.layout.content_sdk_layout_item_baidu, this, true);

            // Each lookup can return null if the layout lacks that id. Only setTextOrHide and
            // loadImageOrHide guard against a null view.
            tvTop = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
            ivLeft = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
            ivMid = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
            ivRight = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
            ivBig = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);

            ivVideoPlay = itemView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
            tvVideoDuration = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

            bottomLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
            tvLabel = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
            tvExplain = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
            ivAdLogo = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
            tvExplain2 = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

            appDownloadLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
            tvAppName = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
            tvAppVersion = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
            tvAppPrivacyLink = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
            tvAppPermissionLink = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
            tvAppPublisher = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        } while (false);
        // The elapsed milliseconds of the block are printed only when they exceed the fixed
        // threshold; the same start/end timing wraps every method in this class.
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新布局，通过判断数据是否为空隐藏控件.
     */
    private void refreshViews() {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            // Only InfoType.VIDEO shows the play icon and duration. An Ad item whose content
            // reports isVideo still gets neither here.
            final boolean isVideo = InfoType.VIDEO == infoType;

            setTextOrHide(tvTop, title);

            // 三张图齐全时显示三图，否则显示大图
            if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
                loadImageOrHide(ivLeft, imageUrl1);
                loadImageOrHide(ivMid, imageUrl2);
                loadImageOrHide(ivRight, imageUrl3);

                ivBig.setVisibility(View.GONE);
            } else {
                ivLeft.setVisibility(View.GONE);
                ivMid.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);

                loadImageOrHide(ivBig, imageUrl1);
            }

            ivVideoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            tvVideoDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // The text is set even when the duration view is hidden, so switching an item to VIDEO
            // needs no extra step.
            tvVideoDuration.setText(videoDurationText);

            // Each text row hides itself when its string is null or empty, so no empty gaps remain
            // in the layout.
            setTextOrHide(tvLabel, label);
            setTextOrHide(tvExplain, author);
            setTextOrHide(tvExplain2, secondaryText);
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 格式化相对的发布时间.
     */
    private String formatRelativeTime(String pubTime) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        // Starts as the raw input, so a future timestamp (endTime < startTime) or a null parse
        // result returns pubTime unchanged.
        String result = pubTime;
        do {
            try {
                // A new formatter per call, using a pattern from StringDecoder and Locale.US so
                // that parsing does not depend on the device locale.
                final SimpleDateFormat sdf = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Locale.US
                );

                final Date date = sdf.parse(pubTime);
                if (date != null) {
                    final long startTime = date.getTime();
                    final long endTime = System.currentTimeMillis();

                    if (endTime >= startTime) {
                        final long sDiffSec = (endTime - startTime) / 1000L; // 相差秒数

                        // Buckets are checked from smallest to largest, and each uses integer
                        // division that truncates. For example, 5400 seconds is not below 3600 but
                        // is below 86400, so hour = 1.
                        if (sDiffSec < SECONDS_PER_MINUTE) {
                            result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (sDiffSec < SECONDS_PER_HOUR) {
                            final int minute = (int) (sDiffSec / SECONDS_PER_MINUTE);
                            result = minute + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (sDiffSec < SECONDS_PER_DAY) {
                            final int hour = (int) (sDiffSec / SECONDS_PER_HOUR);
                            result = hour + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (sDiffSec < SECONDS_PER_MONTH) {
                            final int day = (int) (sDiffSec / SECONDS_PER_DAY);
                            result = day + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (sDiffSec < SECONDS_PER_YEAR) {
                            // Only reached below 365 days, so the month value tops out at 12. For
                            // example, 364 days is 31,449,600 seconds, and 31,449,600 / 2,592,000
                            // gives 12.
                            final int month = (int) (sDiffSec / SECONDS_PER_MONTH);
                            result = month + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            // At 365 days or more: 800 days is 69,120,000 seconds, and 69,120,000
                            // / 31,536,000 gives 2 years.
                            final int year = (int) (sDiffSec / SECONDS_PER_YEAR);
                            result = year + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                }
            } catch (Throwable t) {
                // 解析失败时返回原始时间字符串
                result = pubTime;
            }
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 格式化时长.
     */
    private String formatDuration(int duration) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        String result;
        do {
            // Splits total seconds without an hour field. For example, 125 becomes minutes = 2 and
            // seconds = 5, and 3725 becomes minutes = 62 and seconds = 5. A negative input yields
            // negative parts, because Java's % keeps the sign.
            final int seconds = duration % 60;
            final int minutes = duration / 60;
            result = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, seconds);
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 格式化计数: 负数显示 0, 小于 10000 显示原始数字, 否则除以 10000 并截取一位小数显示.
     */
    private String formatCount(int count) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        String result;
        do {
            // The builder starts from a decoded prefix, so every result begins with it, whichever
            // branch runs.
            final StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (count < 0) {
                stringBuilder.append(0);
            } else if (count < 10000) {
                stringBuilder.append(count);
            } else { // 先取出万数
                // Integer division by 10000 takes the ten-thousands part. For example, 12345
                // appends 1.
                stringBuilder.append(count / 10000);

                // 取出余数的千位并追加
                count = count % 10000;
                // A separator and one more digit are added only when some remainder exists. 12345
                // leaves 2345 and appends 2345 / 1000 = 2, while 10000 leaves 0 and appends
                // nothing. The digit truncates, so 19999 gives 9, and 10999 gives 0 after the
                // separator.
                if (count > 0) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuilder.append(count / 1000);
                }

                // A unit suffix is appended only in the ten-thousands branch; smaller counts are
                // printed bare after the prefix.
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            result = stringBuilder.toString();
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 初始化控件的文字.
     */
    private void setTextOrHide(TextView view, String text) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            // A null view is skipped silently, so a layout missing an optional row does not throw.
            if (view == null) {
                break;
            }

            // Null and "" both hide the view. Any non-empty text, even whitespace, makes it
            // visible.
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
                view.setText(text);
            }
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化控件的图片.
     */
    private void loadImageOrHide(ImageView view, String imageUrl) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            if (view == null) {
                break;
            }

            if (TextUtils.isEmpty(imageUrl)) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);

                // Glide ties the request to the view's lifecycle and loads asynchronously. The
                // view becomes visible before the image arrives.
                Glide.with(view).load(imageUrl).into(view);
            }
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any failure, including a null or malformed URL or no activity to handle the intent, is
     * logged through Logger.logWarning and never reaches the caller.
     */
    private void launchUrl(final String url) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            try {
                // The intent carries the parsed URI as its data and an action from StringDecoder.
                // It is started from this view's Context.
                final Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                getContext().startActivity(intent);
            } catch (Throwable t) {
                Logger.logWarning(t);
            }
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新界面，绑定广告/图文信息.
     */
    public void bind(final ContentInfoWrapper2 content) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            // A null wrapper leaves every field and view as it was from the previous bind.
            if (content == null) {
                break;
            }

            // 更新首行及标签
            this.infoType = content.getInfoType();
            this.title = content.getTitle();
            this.label = content.getLabel();
            // formatDuration takes the wrapper's video duration for every type; refreshViews shows
            // the result only for VIDEO.
            this.videoDurationText = formatDuration(content.getVideoDuration());

            final List<String> tags = content.getTags();
            final List<String> imageUrls = content.getImages();
            // Image sources are tried in order: images with 1 to 3 entries, then tags with 1 to 3
            // entries, then the description. An images list of 4 or more, or an empty one, falls
            // through to tags.
            if (imageUrls != null && imageUrls.size() == 1) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 2) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 3) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = imageUrls.get(2);
            } else if (tags != null && tags.size() == 1) {
                imageUrl1 = tags.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 2) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 3) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = tags.get(2);
            } else {
                // Last fallback: the description string becomes the single big-image URL, and the
                // other two slots are cleared.
                imageUrl1 = content.getDescription();
                imageUrl2 = "";
                imageUrl3 = "";
            }

            // Ad rows reuse the explain rows: tvExplain gets the cover URL or a decoded fallback,
            // and tvExplain2 gets fixed text that opens a link when tapped.
            if (infoType == InfoType.Ad) {
                final String coverUrl = content.getCoverUrl();
                author = TextUtils.isEmpty(coverUrl) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : coverUrl;
                secondaryText = StringDecoder.decode(new byte[]{}, new byte[]{});

                ivAdLogo.setVisibility(View.VISIBLE);
                // Listeners are attached again on every Ad bind, and each one replaces the
                // previous listener on that view.
                ivAdLogo.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long wmp_startTimestamp = System.currentTimeMillis();
                        do {
                            launchUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } while (false);
                        final long wmp_endTimestamp = System.currentTimeMillis();
                        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
                            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                tvExplain2.setClickable(true);
                tvExplain2.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long wmp_startTimestamp = System.currentTimeMillis();
                        do {
                            launchUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } while (false);
                        final long wmp_endTimestamp = System.currentTimeMillis();
                        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
                            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // 底部栏与应用下载栏的显示内容
                bottomLayout.setVisibility(content.isVideo() ? GONE : VISIBLE);
                // The two bars are set as opposites from content.isVideo(), so exactly one is
                // visible for an Ad.
                appDownloadLayout.setVisibility(content.isVideo() ? VISIBLE : GONE);
                tvAppName.setText(content.getCoverUrl());
                // The version text is a decoded prefix joined with the app version from the
                // wrapper.
                tvAppVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + content.getAppVersion());
                tvAppPublisher.setText(content.getAppPublisher());
                tvAppPrivacyLink.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long wmp_startTimestamp = System.currentTimeMillis();
                        do {
                            // The URL is read from content when the tap happens, not when bind
                            // runs, so the listener keeps a reference to this wrapper.
                            launchUrl(content.getAppPrivacyUrl());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } while (false);
                        final long wmp_endTimestamp = System.currentTimeMillis();
                        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
                            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                tvAppPermissionLink.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long wmp_startTimestamp = System.currentTimeMillis();
                        do {
                            launchUrl(content.getAppPermissionUrl());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } while (false);
                        final long wmp_endTimestamp = System.currentTimeMillis();
                        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
                            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Non-ad items always hide the ad logo and download bar, undoing what an earlier
                // Ad bind showed.
                appDownloadLayout.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.VISIBLE);
                ivAdLogo.setVisibility(View.GONE);

                // Only INFO, IMAGE and VIDEO set author and secondaryText here. Any other non-ad
                // type keeps the values from the previous bind.
                if (infoType == InfoType.INFO) {
                    author = content.getAuthor();
                    secondaryText = formatRelativeTime(content.getUpdateTime());
                } else if (infoType == InfoType.IMAGE) {
                    author = content.getAuthor();
                    secondaryText = formatRelativeTime(content.getUpdateTime());
                } else if (infoType == InfoType.VIDEO) {
                    author = content.getAuthor();
                    secondaryText = formatCount(content.getLikeCount());
                }
            }

            // Runs last, after every field is set, so the visibility decisions see the new item's
            // data.
            refreshViews();
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static route to the private launchUrl for code outside this class. The view must be
     * non-null.
     */
    public static void launchUrlFor(ContentBaiduInfoItemBaiduView view, String url) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            view.launchUrl(url);
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * contentSize is in sp. Explain rows use contentSize - 4 and the label uses contentSize - 6,
     * so 18 gives 14sp and 12sp.
     */
    public void applyStyle(int bgColor, int contentSize) {
        final long wmp_startTimestamp = System.currentTimeMillis();
        do {
            // The default text color is parsed from a decoded string; Color.parseColor throws
            // IllegalArgumentException if that string is not a valid color.
            final int defaultTitleColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only an exact Color.WHITE background switches to black titles and gray content. Any
            // other background uses the parsed default for both.
            final int titleColor = bgColor == Color.WHITE ? Color.BLACK : defaultTitleColor;
            final int contentColor = bgColor == Color.WHITE ? Color.GRAY : defaultTitleColor;
            itemView.setBackgroundColor(bgColor);
            tvTop.setTextColor(titleColor);
            tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);

            bottomLayout.setBackgroundColor(bgColor);
            tvExplain.setTextColor(contentColor);
            tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize - 4);
            tvExplain2.setTextColor(contentColor);
            tvExplain2.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize - 4);

            appDownloadLayout.setBackgroundColor(bgColor);
            tvAppName.setTextColor(titleColor);
            tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
            tvAppVersion.setTextColor(titleColor);
            tvAppVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
            tvAppPrivacyLink.setTextColor(titleColor);
            tvAppPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
            tvAppPermissionLink.setTextColor(titleColor);
            tvAppPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
            tvAppPublisher.setTextColor(titleColor);
            tvAppPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);

            // Label
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize - 6);

            // The ad logo scale changes only for sizes 13, 18 and 23. Any other size keeps
            // whatever scale was set before.
            switch (contentSize) {
            case 13:
                ivAdLogo.setScaleX(0.7f);
                ivAdLogo.setScaleY(0.7f);

                break;
            case 18:
                ivAdLogo.setScaleX(1);
                ivAdLogo.setScaleY(1);

                break;
            case 23:
                ivAdLogo.setScaleX(1.5f);
                ivAdLogo.setScaleY(1.5f);

                break;
            }
        } while (false);
        final long wmp_endTimestamp = System.currentTimeMillis();
        if ((wmp_endTimestamp - wmp_startTimestamp) > 1712487196639L) {
            System.out.println((wmp_endTimestamp - wmp_startTimestamp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
