/*
 * Builds the custom notification layout for one drama item and reports through a callback whether
 * content is ready to post. checkAvailable picks the item, preferring the last drama item, then
 * the current drama, then the first entry of a freshly requested list. bindDramaItem fills title,
 * subtitle and target url, signals ready, then loads the cover asynchronously with Glide. The
 * title, content and targetUrl fields it sets are read later by the manager's receiver for click
 * tracking.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppHelper;
import unnamed.BooleanCallback;
import unnamed.DimenResolver;
import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.PushEventTracker;
import unnamed.ScriptInfo;
import unnamed.StringDecoder;
import kotlin.Unit;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    public static final String CLOSE_ACTION = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final Context context;
    private final int cornerRadius;
    private final int coverWidth;
    private final int coverHeight;
    /**
     * Lazily cached result of the Xiaomi ROM check; null until the first bind.
     */
    private Boolean xiaomiRom;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        // The close button sends a broadcast rather than opening an activity; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int closeId = R.id.close;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(closeId, pendingIntent);
        // Radius and cover size are resolved to pixels once here and reused for every Glide
        // request.
        cornerRadius = DimenResolver.getPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimenResolver.getPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimenResolver.getPixelSize(R.dimen.gz_dp_72);
    }

    @Override
    public void checkAvailable(BooleanCallback<Boolean> callback) {
        DataCenter.Companion companion = DataCenter.Companion;
        DramaItem lastDramaItem = companion.getInstance().getLastDramaItem();
        // Source order: last drama item, bound with isNewUser true, then current drama, then an
        // asynchronous list request.
        if (lastDramaItem == null) {
            DramaItem cachedDrama = companion.getInstance().getCurrentDrama();
            if (cachedDrama != null) {
                bindDramaItem(cachedDrama, false, callback);
            } else {
                companion.getInstance().requestDramaList(list -> onDramaListResult(callback, list));
            }
        } else {
            bindDramaItem(lastDramaItem, true, callback);
        }
    }

    /**
     * Binds the first list element; a null or empty list, or a null first element, reports false
     * so nothing is posted.
     */
    private Unit onDramaListLoaded(BooleanCallback callback, List list) {
        if (list != null && !list.isEmpty()) {
            DramaItem item = (DramaItem) list.get(0);
            if (item != null) {
                bindDramaItem(item, false, callback);
                return null;
            }
        }
        callback.onResult(Boolean.FALSE);
        return null;
    }

    private void bindDramaItem(DramaItem dramaItem, boolean isNewUser, BooleanCallback<Boolean> callback) {
        if (xiaomiRom == null) {
            xiaomiRom = RomUtils.isXiaomi();
        }
        // On Xiaomi ROMs both padding views get the same int setter call with 8.
        if (xiaomiRom) {
            setInt(R.id.l_padding,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), 8);
            setInt(R.id.r_padding,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), 8);
        }

        String dramaCode = dramaItem.getDramaCode();
        title = dramaCode;
        String shortTitle;
        // Codes longer than 8 chars are cut to 8 plus a suffix, so a 10-char code shows its first
        // 8 and an 8-char code shows whole; title keeps the full code for tracking.
        if (dramaCode.length() > 8) {
            shortTitle = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            shortTitle = dramaCode;
        }
        setTextViewText(R.id.title, shortTitle);

        // isNewUser selects a fixed subtitle; otherwise getDramaNum is placed between a prefix and
        // a suffix.
        if (isNewUser) {
            content = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            setTextViewText(R.id.sub_title, content);
        } else {
            content = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    dramaItem.getDramaNum() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, content);
        }
        targetUrl = dramaItem.extraTag;
        // Reported ready before the cover loads, so the manager can post the text at once.
        callback.onResult(Boolean.TRUE);

        String coverUrl = "";
        // Source type 1 reads the cover from dramaInfo, any other type from ksDrama.tube; coverUrl
        // stays empty when those are null.
        if (dramaItem.dramaSourceType == 1) {
            ScriptInfo scriptInfo = dramaItem.dramaInfo;
            if (scriptInfo != null) {
                coverUrl = scriptInfo.coverImage;
            }
        } else {
            DramaInfo dramaInfo = dramaItem.ksDrama;
            if (dramaInfo != null) {
                DramaInfo.Tube tube = dramaInfo.tube;
                if (tube != null) {
                    coverUrl = tube.coverUrl;
                }
            }
        }

        try {
            // Clears the previous item's cover so it is not shown while the new one loads; any
            // exception is ignored.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) { }

        // Submitted at coverWidth by coverHeight with rounded corners; when the bitmap is ready it
        // is set and the callback fires again, so the manager reposts with the cover.
        Glide.with(AppHelper.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, bitmap);
                        } catch (Exception ignored) { }
                        callback.onResult(Boolean.TRUE);
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // On failure nothing is reported, leaving the earlier text-only post;
                        // returning false lets Glide carry on with its own failure handling.
                        return false;
                    }
                })
                .optionalTransform(new RoundedCorners(cornerRadius))
                .load(coverUrl)
                .submit(coverWidth, coverHeight);

        // Runs right after submitting, without waiting for the cover, so one received event is
        // logged per bind.
        PushEventTracker.trackPushReceived(title, content, targetUrl);
    }

    /**
     * Public wrapper used by the list request lambda; returns null as Unit.
     */
    public Unit onDramaListResult(BooleanCallback callback, List list) {
        onDramaListLoaded(callback, list);
        return null;
    }
}
