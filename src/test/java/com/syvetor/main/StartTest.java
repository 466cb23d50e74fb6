package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.main.DramaMainPresenter;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.view.NewUserTipView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import unnamed.AdViewController;
import unnamed.AppSettings;
import unnamed.DramaItem;
import unnamed.ScriptInfo;
import unnamed.SdkCore;
import unnamed.TaskHolder;
import unnamed.UserInfo3;

/**
 * The start: boots the real Application and MainActivity to resumed, prints the view tree
 * and saves the screen as target/start.png; a new user's tip of dramas goes on with the drama tapped, and the
 * new user's ads in a row stop at the configured count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToResumedMainActivityWithContent() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DramaApplication);
        // the Application's start has started the SDK, with the configuration made for the launch page, and its image loader
        assertTrue(SdkCore.isInitialized());
        assertEquals(MainActivity.class, SdkCore.getConfig().getLaunchActivity());
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(AppSettings.getInstance().getBoolSetting());
        // the route tables reach ARouter: the main business service is the drama app's own
        assertTrue(ARouter.getInstance().build("/main_business/service/main").navigation() instanceof DramaMainBusinessService);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the Application's AppInitializer tracks the activities: the main page's create starts the session
        assertTrue(AppSettings.getInstance().getBoolSetting());
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        View root = activity.getWindow().getDecorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        System.out.println(tree);

        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    @Test
    public void runsTheWorkHandedToTheLauncherOnce() {
        int[] runs = {0};
        EventBus.getDefault().postSticky(new TaskHolder(() -> runs[0]++));
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs[0]);
    }

    /** A new user who taps the card beside the centred one in the tip of dramas goes on with the drama tapped. */
    @Test
    public void aNewUsersTipGoesOnWithTheDramaWhoseCardIsTapped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataCenter center = DataCenter.Companion.getInstance();
        // the new users' group whose tip plays an ad before the drama
        center.setCurrentEpisode(1002);
        try {
            NewUserTipView tip = new NewUserTipView(activity);
            activity.setContentView(tip);
            for (String title : new String[]{"sea", "sky", "sun"}) {
                UserInfo3.ConfigInfo.RecommendDrama card = new UserInfo3.ConfigInfo.RecommendDrama();
                card.id = title;
                tip.getTipItems().add(card);
                DramaItem drama = new DramaItem();
                drama.dramaInfo = new ScriptInfo();
                drama.dramaInfo.title = title;
                tip.getItems().add(drama);
            }
            tip.onDataLoaded(1, tip.getTipItems());
            ShadowLooper.idleMainLooper();

            ViewGroup pager = tip.findViewById(com.syvetor.drama.R.id.view_pager);
            RecyclerView cards = (RecyclerView) pager.getChildAt(0);
            cards.findViewHolderForAdapterPosition(2).itemView.performClick();

            assertSame(tip.getItems().get(2), center.currentDrama2);
        } finally {
            center.setCurrentEpisode(0);
            center.setCurrentDrama2(null);
        }
    }

    /** The ad core as it answers at once: each position's ad loads when asked, counted. */
    @Implements(AdViewController.class)
    public static class LoadingAds {
        static int loads;
        @RealObject
        private AdViewController ad;

        @Implementation
        protected void load() {
            loads++;
            ad.getHost().getDataSource().onAdLoaded();
        }
    }

    /** The new user's first ad, set to come three in a row, loads three ads and no more. */
    @Test
    @Config(shadows = LoadingAds.class)
    public void aNewUsersAdsInARowStopAtTheConfiguredCount() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfo3.FastAdConfig config = new UserInfo3.FastAdConfig();
        config.consecutiveAdNum = 3;
        Field fastAdConfig = DataCenter.class.getDeclaredField("fastAdConfig");
        fastAdConfig.setAccessible(true);
        fastAdConfig.set(DataCenter.Companion.getInstance(), config);
        LoadingAds.loads = 0;
        try {
            new DramaMainPresenter().loadAndShowNewUserInnerScreenAd(activity, "first", shown -> null, null, null);
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }

            assertEquals(3, LoadingAds.loads);
        } finally {
            fastAdConfig.set(DataCenter.Companion.getInstance(), null);
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}
