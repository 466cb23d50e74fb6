/*
 * Maps the views of layout yg_sdk_native_ad_style_29 to the roles BaseNativeAdView asks for,
 * finding each by id in rootContainer, and adds four setters that write compliance text into their
 * own TextViews. The lookups return null until rootContainer holds that layout.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import unnamed.BaseNativeAdView;

/**
 * Native ad style 29: a download ad that shows the app's compliance facts (version, developer,
 * privacy policy and permissions), as the download-ad rules ask.
 */
public class NativeAdStyle29 extends BaseNativeAdView {

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Does nothing when the id isn't in the layout, so a layout lacking one of these fields still
     * works.
     */
    private void setText(int id, String text) {
        TextView view = rootContainer.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setVersionName(String versionName) {
        setText(R.id.tv_ad_app_version, versionName);
    }

    public void setAuthorName(String authorName) {
        setText(R.id.tv_ad_app_author, authorName);
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        setText(R.id.tv_ad_app_privacy, privacyAgreement);
    }

    /**
     * The URL is shown as plain text; no link is made here.
     */
    public void setPermissionsUrl(String permissionsUrl) {
        setText(R.id.tv_ad_app_permissions, permissionsUrl);
    }

    @Override
    public TextView getDescriptionView() {
        return rootContainer.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getIconView() {
        return rootContainer.findViewById(R.id.tv_ad_icon);
    }

    /**
     * Adds nothing in code: the XML layout alone arranges the views.
     */
    @Override
    public void setupLayout() {
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getAdTagView() {
        // Returns the same tv_ad_btn view as getAdView, so one button serves both as the ad tag
        // and as the ad view.
        return rootContainer.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getAdView() {
        return rootContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getTagIcon() {
        return rootContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public TextView getTitleView() {
        return rootContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getAdLogoView() {
        // The ad logo role is filled by the close button view.
        return rootContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getImageView() {
        // Returns null, so this style offers no image view to the base class.
        return null;
    }
}
