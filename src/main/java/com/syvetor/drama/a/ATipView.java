/*
 * A floating tip that shows HTML text with an optional 36dp icon and places itself on top of the
 * current top activity's content frame. Callers first store the tag, HTML and icon URL with
 * setTipData, then call showDelayed with a tag. After 100 ms on the main thread, updateTip shows
 * the tip only when the stored HTML is non-empty and the tag matches the stored one, and hides it
 * otherwise. Attaching is posted to the content view and keyed by the class name as the view tag,
 * so an earlier view found under that tag is removed before this one is added.
 */
package com.syvetor.drama.a;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.drama.R;

import unnamed.CoverLoader;
import unnamed.MainThreadRunner;

public class ATipView extends FrameLayout {

    private final Context context;
    private TextView tipText;
    private ImageView iconView;
    /**
     * Read only when updateTip runs, so the tip shows whatever setTipData stored last before the
     * delayed call fires.
     */
    private String tipHtml;
    private String iconUrl;
    private String tag;

    public ATipView(@NonNull Context context) {
        this(context, null);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root puts the layout's children directly into this frame, where
        // bindViews finds them; the view starts hidden until a matching showDelayed.
        LayoutInflater.from(context).inflate(R.layout.gz_a_tip, this);
        bindViews();
        setVisibility(GONE);
    }

    private void updateTip(String tag) {
        // Example: after setTipData("a", html, url), showDelayed("b") hides the tip because the
        // tags differ, and an empty tag or empty HTML hides it too.
        if (TextUtils.isEmpty(tipHtml) || TextUtils.isEmpty(tag) || !tag.equals(this.tag)) {
            setVisibility(GONE);
            return;
        }
        tipText.setText(Html.fromHtml(tipHtml));
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(GONE);
        } else {
            // Loaded through the application context and sized to a 36dp square.
            CoverLoader.loadImageSized(getContext().getApplicationContext(), iconView, iconUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
            iconView.setVisibility(VISIBLE);
        }

        // The attach itself is posted to the content view, so visibility is set here before the
        // view actually joins the hierarchy.
        attachToTopActivity();
        setVisibility(VISIBLE);
    }

    private void attachTo(View view, String tag) {
        // The tag searched here is the class name from attachToTopActivity, not the tip tag field;
        // if the match is this view, nothing changes.
        View findViewWithTag = view.findViewWithTag(tag);
        if (findViewWithTag != null) {
            if (findViewWithTag == this) {
                return;
            }
            ((ViewGroup) view).removeView(findViewWithTag);
        }
        setTag(tag);
        // Removing this from any old parent first keeps addView from being given a child that
        // already has a parent, which ViewGroup rejects with an exception.
        detach();
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bringToFront();
    }

    private void bindViews() {
        tipText = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    public void setTipData(String tag, String tipHtml, String iconUrl) {
        this.tag = tag;
        this.tipHtml = tipHtml;
        this.iconUrl = iconUrl;
    }

    public void hide() {
        setVisibility(GONE);
        detach();
    }

    public void showDelayed(String tag) {
        // The tag is captured now but compared against the tag field as it stands when the delayed
        // call runs.
        MainThreadRunner.runDelayed(() -> updateTip(tag), 100);
    }

    public void detach() {
        ViewParent parent = getParent();
        if (null != parent && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void attachToTopActivity() {
        View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        String name = getClass().getName();
        if (contentView instanceof ViewGroup) {
            contentView.post(() -> attachTo(contentView, name));
        }
    }
}
