/*
 * Review screen with a bottom bar of three icon-and-label buttons above a ViewPager of child
 * fragments. onViewCreated looks up the bar views and builds the page list: two pages created
 * through the router, plus a middle page only when the brand check fails. It then installs the
 * adapter. Bar taps and page swipes both go through refreshUI, which selects one icon-and-label
 * pair. When the middle button is hidden, swipe positions are remapped so that the last button
 * lights up. All label text, router paths and extra keys come from StringDecoder.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarHelper;
import unnamed.BrandChecker;
import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper;
import unnamed.StringDecoder;
import unnamed.FragmentTab;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {
    /**
     * Holds the pages in the order built in onViewCreated: first, optional middle, last.
     */
    private CommonFragmentAdapter<FragmentTab<LayoutBaseFragment>> commonFragmentAdapter;
    private ViewPager viewPager;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private ImageView ivMine;
    private TextView tvMine;
    private LinearLayout shoutianxia;
    private LinearLayout shouzixun;
    private LinearLayout mine;

    /**
     * Must run before refreshUI or any listener, because those dereference these fields; the
     * labels are set from StringDecoder here rather than taken from the layout.
     */
    private void initView(View view) {
        shoutianxia = (LinearLayout) view.findViewById(R.id.shoutianxia);
        ivShoutianxia = (ImageView) view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = (TextView) view.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shouzixun = (LinearLayout) view.findViewById(R.id.shouzixun);
        ivShouzixun = (ImageView) view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = (TextView) view.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mine = (LinearLayout) view.findViewById(R.id.mine);
        ivMine = (ImageView) view.findViewById(R.id.iv_mine);
        tvMine = (TextView) view.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The index is a button slot (0 first, 1 middle, 2 last), not a page number; any other value
     * changes nothing, and each valid value selects exactly one icon-and-label pair.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Updates the bar before moving the pager; the pager then calls onPageSelected, which
     * refreshes the bar again if the page actually changed.
     */
    private void setCurrentItem(int position) {
        refreshUI(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        BarHelper.setTransparentStatusBar(getActivity());
        BarHelper.setPaddingTopForStatusBar(getActivity(), view);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        List<FragmentTab<LayoutBaseFragment>> fragments = new ArrayList<>();
        // Both routed pages get the same argument shape: a string built from the device identifier
        // (looked up with the debug flag) plus a suffix, then one true and one false boolean. The
        // navigation result is cast straight to LayoutBaseFragment.
        LayoutBaseFragment tabShoutianxiaFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        LayoutBaseFragment minFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        // Page order has to match the button slots, so the first page is added before anything
        // else and sits at index 0.
        fragments.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabShoutianxiaFragment));

        // On the matched brand the middle button is hidden and its page is never added, leaving
        // two pages, so page 1 belongs to the last button.
        if (BrandChecker.isBrandSix(getContext())){
            shouzixun.setVisibility(View.GONE);
        }else {
            shouzixun.setVisibility(View.VISIBLE);
            fragments.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }


        fragments.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), minFragment));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page other than the current one alive, so switching tabs does not recreate
        // fragments; for example, three pages give a limit of 2 and two pages give a limit of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // with the middle tab hidden, page 1 is the mine tab
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each button jumps to its fixed slot and then reports the click to the analytics tracker.
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Marks the first button selected to match the pager's starting page, because
        // onPageSelected is not called for the page shown at start.
        refreshUI(0);

    }

}
