package com.syvetor.drama;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.drama.a.style.CPOnSPage;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.DramaPlayPresenter;
import com.syvetor.drama.play.SuccessMovieTicketDramaDialog5;
import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.drama.util.OperateModeUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.AdCallbackAdapter;
import unnamed.AdError2;
import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.MovieTicketBalanceBean;
import unnamed.MovieTicketListener;
import unnamed.PlayerExitEvent;
import unnamed.RadarRedpackBean;
import unnamed.RedpackProgress;
import unnamed.ResponseCallbacks;
import unnamed.StringDecoder;
import unnamed.TaskStatus;
import unnamed.TubeInfo;
import unnamed.UserInfo3;
import unnamed.UserInfo4;

/** The play page (jobs 3, 5, 6, 20): its presenter's movie tickets, its events, the unlock dialog, the ad page; on the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayTest {

    private final List<Object> registered = new ArrayList<>();

    @After
    public void unregister() throws Exception {
        for (Object subscriber : registered) EventBus.getDefault().unregister(subscriber);
        OperateModeUtil.Companion.setCachedMode(0);
        dataCenterField("balanceInfo").set(DataCenter.Companion.getInstance(), null);
        dataCenterField("dramaDetail").set(DataCenter.Companion.getInstance(), null);
        dataCenterField("fastAdConfig").set(DataCenter.Companion.getInstance(), null);
        RxJavaPlugins.reset();
        dataCenterField("dramaPlayParams").set(DataCenter.Companion.getInstance(), null);
        EpisodeReports.types.clear();
        KsPage.videoListener = null;
    }

    // the balance and the config come with the index config from the server, out of reach here: its field is set as that answer sets it
    private static Field dataCenterField(String name) throws Exception {
        Field f = DataCenter.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** In the try-out mode the presenter tells its host that a locked episode cannot take a movie ticket. */
    @Test
    public void lockedEpisodeCannotTakeAMovieTicketInTryOutMode() {
        OperateModeUtil.Companion.setCachedMode(OperateModeUtil.MODE_BIG_CASHBACK_TRY_OUT);
        RecordingHost host = new RecordingHost(Robolectric.buildActivity(Activity.class).setup().get());
        DramaItem.Episode episode = DramaItem.Episode.create(3, true);

        new DramaPlayPresenter(host).requestUserMovieTicket(episode, null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.calls.size());
        assertSame(episode, host.calls.get(0));
    }

    /** The web bridge's use-ticket event reaches the play page's subscriber, which resumes the video (TaskStatus 1). */
    @Test
    public void webBridgeEventReachesThePlayPageThroughTheIndex() {
        StatusCatcher catcher = new StatusCatcher();
        register(new DramaPlayActivity());
        register(catcher);

        EventBus.getDefault().post(new PlayerExitEvent());

        assertEquals(1, catcher.statuses.size());
        assertEquals(1, catcher.statuses.get(0).status);
    }

    public static final class StatusCatcher {
        final List<TaskStatus> statuses = new ArrayList<>();

        @Subscribe
        public void onStatus(TaskStatus status) {
            statuses.add(status);
        }
    }

    private void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
        registered.add(subscriber);
    }

    /** A play host that records the episodes it is told cannot take a ticket. */
    private static final class RecordingHost implements MovieTicketListener {
        final List<Object> calls = new ArrayList<>();
        private final Activity activity;

        RecordingHost(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void canNotUserMovieTicket(DramaItem.Episode episodes) {
            calls.add(episodes);
        }

        @Override
        public void canUserMovieTicket(DramaItem.Episode episodes, MovieTicketBalanceBean ticketBean) {
            calls.add(ticketBean);
        }

        @Override
        public void addMovieTicketSuccess(MovieTicketBalanceBean ticketBean, int requestCode, DramaItem.Episode episodes) {
        }

        @Override
        public void addMovieTicketByOverSuccess(MovieTicketBalanceBean ticketBean, int requestCode) {
        }

        @Override
        public void addMovieTicketError(String message, int msgType, DramaItem.Episode episodes) {
        }

        @Override
        public void showAOnPause(String adPositionDramaPauseVideoSplashScreen) {
        }

        @Override
        public void applyRadarRedpackBean(RadarRedpackBean bean) {
        }

        @Override
        public void receiveAward1Success(int amount, UserInfo4 redpackInfo) {
        }

        @Override
        public void applyProgressRedpackBean(RedpackProgress bean) {
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    }

    /** The unlock dialog names the drama and episode, and its open button hands over to the unlock once. */
    @Test
    public void unlockDialogShowsTheEpisodeAndItsOpenButtonStartsTheUnlock() {
        UnlockDramaDialog dialog = new UnlockDramaDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        int[] opened = {0};
        dialog.setOpenRunnable(() -> opened[0]++);
        DramaItem.Episode episode = DramaItem.Episode.create(3, true);

        dialog.show(DataCenterTest.drama(5, "A"), episode, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("drama 5 " + episode.episodeName,
                ((TextView) dialog.findViewById(R.id.tv_title_content)).getText().toString());
        dialog.findViewById(R.id.iv_open).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, opened[0]);
        assertFalse(dialog.isShowing());
    }

    /** Shown again, the unlock dialog's auto-open countdown runs its full length, though the last showing had counted down and paused. */
    @Test
    public void unlockDialogShownAgainCountsDownFromTheStart() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        UserInfo3.FastAdConfig config = new UserInfo3.FastAdConfig();
        config.redPacketAutoOpenSec = 3;
        dataCenterField("fastAdConfig").set(DataCenter.Companion.getInstance(), config);
        UnlockDramaDialog dialog = new UnlockDramaDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        int[] timedOut = {0};
        dialog.setOpenTimeOutRunnable(() -> timedOut[0]++);
        dialog.enableStartOpenTimber(true);
        DramaItem.Episode episode = DramaItem.Episode.create(3, true);

        dialog.show(DataCenterTest.drama(5, "A"), episode, 2);
        passSeconds(clock, 2);
        dialog.pauseOpenTimber();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.show(DataCenterTest.drama(5, "A"), episode, 2);
        passSeconds(clock, 2);
        boolean showingAfterTwoSeconds = dialog.isShowing();
        passSeconds(clock, 1);

        assertTrue(showingAfterTwoSeconds);
        assertEquals(1, timedOut[0]);
        assertFalse(dialog.isShowing());
    }

    private static void passSeconds(TestScheduler clock, int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The ad page (job 20): an ad place of the blocked list loads at once, without the ad page, and its failure reaches the caller. */
    @Test
    public void blockedAdPlaceLoadsDirectlyAndReportsItsFailure() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();

        CPOnSPage.Companion.launchCancelable(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), new AdCallbackAdapter() {
            @Override public void onError(String error) { events.add("error"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onEvent(AdError2 error) { events.add("event"); }
        });
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("error"), events);
    }

    /** With a balance award the success dialog hands on, as it closes, where its red packet image stands on screen. */
    @Test
    public void successDialogHandsOnTheRedPacketsPlace() throws Exception {
        int[][] placeAndRects = closeBalanceAwardDialog(R.id.iv_red_pocket);

        assertArrayEquals(placeAndRects[0], placeAndRects[1]);
    }

    /** With a balance award the success dialog hands on the place of the ticket image it shows, not of the hidden second one. */
    @Test
    public void successDialogHandsOnTheShownTicketsPlace() throws Exception {
        int[][] placeAndRects = closeBalanceAwardDialog(R.id.iv_move_tickect);

        assertArrayEquals(placeAndRects[0], placeAndRects[2]);
    }

    // shows the success dialog for a balance award and closes it: the place of the view, then the red packet and ticket rects it hands on
    private static int[][] closeBalanceAwardDialog(int viewId) throws Exception {
        SuccessMovieTicketDramaDialog5 dialog = balanceAwardDialog();
        int[][] placeAndRects = new int[3][];
        dialog.setGrantCallback((redPocketRect, ticketRect) -> {
            placeAndRects[1] = redPocketRect;
            placeAndRects[2] = ticketRect;
            return Unit.INSTANCE;
        });

        dialog.show();
        ShadowLooper.idleMainLooper();
        View view = dialog.findViewById(viewId);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        placeAndRects[0] = new int[]{at[0], at[1], view.getWidth(), view.getHeight()};
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        return placeAndRects;
    }

    // the success dialog for a balance award, with the balance and config it reads at hand
    private static SuccessMovieTicketDramaDialog5 balanceAwardDialog() throws Exception {
        dataCenterField("balanceInfo").set(DataCenter.Companion.getInstance(), new UserInfo3.BalanceInfo());
        dataCenterField("dramaDetail").set(DataCenter.Companion.getInstance(), new UserInfo3.ConfigInfo());
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        MovieTicketBalanceBean bean = new MovieTicketBalanceBean();
        bean.awardBalance = 1.0;
        dialog.setPermissionRequest(bean);
        return dialog;
    }

    /** A KS episode is reported watched once, though the video resumes without a pause before its watched point and is paused and resumed after it. */
    @Test
    // the play page's package is instrumented too: that gives this case a sandbox of its own, so that its stand-ins stay off
    // the server and SDK singletons of DataCenterTest, which shadows the same two classes
    @Config(shadows = {EpisodeReports.class, KsPage.class},
            instrumentedPackages = {"com.syvetor.drama.model.DramaNetModel", "com.hh.pangle.provider.ThirdGGSdkService",
                    "com.syvetor.drama.play.ks"})
    public void ksEpisodeIsReportedWatchedOnce() throws Exception {
        UserInfo3.ConfigInfo config = new UserInfo3.ConfigInfo();
        config.viewFinishEpisodeRatio = 0.5;
        dataCenterField("dramaDetail").set(DataCenter.Companion.getInstance(), config);
        dataCenterField("dramaPlayParams").set(DataCenter.Companion.getInstance(), new TubeInfo());
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        fragment.setArguments(new Bundle());
        // the drama's detail comes from the server, out of reach here: it is set as requestDramaDetailKS hands it over
        Field drama = KSDramaPlayFragment.class.getDeclaredField("dramaItem");
        drama.setAccessible(true);
        drama.set(fragment, DataCenterTest.drama(5, "A"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        DramaInfo episode = new DramaInfo();
        episode.updateTime = 10_000;
        episode.tube = new DramaInfo.Tube();
        episode.tube.episodeNumber = 2;
        episode.tube.tubeName = "tube";

        KsPage.videoListener.onVideoPlayStart(episode);
        KsPage.videoListener.onVideoPlayResume(episode);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        KsPage.videoListener.onVideoPlayPaused(episode);
        KsPage.videoListener.onVideoPlayResume(episode);
        KsPage.videoListener.onVideoPlayResume(episode);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(List.of(1, 2), EpisodeReports.types);
    }

    /** The server is out of reach here: this stand-in keeps the type of each episode report (1 play start, 2 watched). */
    @Implements(DramaNetModel.class)
    public static class EpisodeReports {
        static final List<Integer> types = new ArrayList<>();

        @Implementation
        protected void reportEvent(long time, int type, int subType, String source, String appType, int appStatus,
                                   ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
            types.add(type);
        }
    }

    /** The KS content SDK is out of reach here: this stand-in gives an empty page and keeps the page's video listener. */
    @Implements(ThirdGGSdkService.class)
    public static class KsPage {
        static GZKsContentPage.VideoListener videoListener;

        @Implementation
        protected GZKsContentPage.ContentPage createKsDetailPage(TubeInfo tube, GZKsContentPage.PageListener pageListener,
                                                                 GZKsContentPage.VideoListener videoListener,
                                                                 GZKsContentPage.InteractListener interactListener) {
            KsPage.videoListener = videoListener;
            Fragment page = new Fragment();
            return () -> page;
        }
    }
}
