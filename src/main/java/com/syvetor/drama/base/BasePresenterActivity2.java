/*
 * Base activity that owns one presenter of type P and drives it through the activity lifecycle.
 * onCreate creates the presenter, then runs the pre-layout hook, then colours the status bar
 * unless translucent mode is on. It then inflates layoutResID and calls initView, in that order.
 * Resume, pause and destroy are forwarded to the presenter.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.base.activity.BaseLoadingActivity;

import unnamed.ComponentLifecycle;

/**
 * 带 Presenter 的页面：创建时由 {@link #newBasePresenter()} 生成 Presenter，设好状态栏后加载布局并初始化视图；
 * Presenter 随页面恢复、暂停、销毁。
 */
public abstract class BasePresenterActivity2<P extends ComponentLifecycle> extends BaseLoadingActivity {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * An unchecked cast to whatever type the caller asks for; a wrong type fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T> T presenterOf() {
        return (T) presenter;
    }

    protected abstract P newBasePresenter();

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();

    protected void initBeforeContentView() {
    }

    /** 标题栏设置；为 null 时不显示标题栏 */
    @Nullable
    protected Object titleBarOptions() {
        return null;
    }

    @ColorRes
    protected int statusBarMColor() {
        return android.R.color.black;
    }

    @ColorRes
    protected int statusBarColor() {
        return statusBarMColor();
    }

    /** true 时内容延伸到透明状态栏下，不再设置状态栏颜色 */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so initBeforeContentView and initView can both use it.
        presenter = newBasePresenter();
        initBeforeContentView();
        if (!isNeedTranslateBar()) {
            // Runs only without translucent mode; statusBarColor names a colour resource, which is
            // resolved to a colour value here.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor()));
        }
        // initView comes after the layout so that its views can be found.
        setContentView(layoutResID());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity does, and in onDestroy it is destroyed before
        // the activity's own teardown.
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
