package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdAdaptersTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKuaishouRewardVideoLoadsShowsRewardsAndCloses() {
        // the app's position is not a number; the Kuaishou slot is the source's ad id
        AdLoader loader = createLoader(item(5, "1001"), "reward_video_pos");
        assertTrue(loader instanceof RewardVideoController);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.isLoaded());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // play start, play end, reward verified (AdListener2's names for them)
        assertEquals(List.of("loaded", "prepared", "reset", "impression"), events);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        assertEquals(List.of("clicked", "request", "closed"), events.subList(4, events.size()));
    }

    @Test
    public void aKuaishouNativeAdLoadsIntoItsWrapper() {
        AdLoader loader = createLoader(item(1, "1002"), "feed_pos");
        assertTrue(loader instanceof NativeAdLoader3);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded"), events);
        assertTrue(loader.adRenderer instanceof AdWrapper);
    }

    @Test
    public void aBiddingWinnerPaysAtMostTheLoserPlusTheStepAndALoserReportsTheWinnersWholePrice() {
        PositionConfigBean.PositionConfigItem winnerItem = item(5, "1003");
        PositionConfigBean.PositionConfigItem loserItem = item(5, "1004");
        BiddingAdLoader2 winner = (BiddingAdLoader2) createLoader(winnerItem, "pos");
        BiddingAdLoader2 loser = (BiddingAdLoader2) createLoader(loserItem, "pos");
        PositionConfigBean config = new PositionConfigBean();
        config.setBidConfigs(new ArrayList<>(List.of(winnerItem, loserItem)));
        winner.setPositionConfig(config);
        loser.setPositionConfig(config);
        winner.setPrice(10.0);
        loser.setPrice(5.0);

        winner.onBidWin(loser);
        loser.onBidLoss(winner);

        // min(own price less 1-5 cents, loser's 5.00 + the configured step of 1) = 6.00
        assertEquals(600, winner.ecpm);
        assertTrue(winner.isWinner);
        // the winner's price plus the step, rounded down to whole yuan: 11.00
        assertEquals(1100, loser.bidPrice);
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, String positionId) {
        return new LoaderFactoryWithLogB().createLoader(RuntimeEnvironment.getApplication(), source(), item,
                listener(), new ContentState(), positionId);
    }

    private static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        return item;
    }

    /** The Kuaishou source: its name is the hidden text that the factory compares with. */
    private static AdLoaderBase source() {
        return new AdLoaderBase() {
            @Override
            public void doLoadAd(Context context, AppConfig2 params) {
            }

            @Override
            public String getSdkName() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        };
    }

    private AdListener2 listener() {
        return new AdListener2() {
            @Override public void onAdRequest() { events.add("request"); }
            @Override public void onAdTimeout() { events.add("timeout"); }
            @Override public void onAdReset() { events.add("reset"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdPrepared() { events.add("prepared"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onSkippedVideo() { events.add("skipped"); }
        };
    }
}
