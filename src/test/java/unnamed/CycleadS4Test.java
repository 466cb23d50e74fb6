package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CycleadS4Test {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private DramaViewState position(String title) {
        DramaViewState state = new DramaViewState();
        state.setContext(RuntimeEnvironment.getApplication());
        state.setTitle(title);
        return state;
    }

    @Test
    public void aPositionsFailureReachesThePageAndAClosedAdItsClose() {
        DramaViewState state = position("pos-1");
        AbstractActivityDelegate delegate = ComponentManager.getInstance().getAdProvider().createDelegate(state,
                new AdCallbackAdapter() {
                    @Override
                    public void onError(String error) {
                        events.add("error " + error);
                    }

                    @Override
                    public void onClose() {
                        events.add("close");
                    }
                });
        AdViewController.AdEventListener listener = new AdViewController.AdEventListener(state, (AdViewController) delegate);

        listener.onAdFailed("no fill");
        listener.onAdClosed();

        assertEquals(List.of("error no fill", "close"), events);
    }

    @Test
    public void aWebPagesFeedAdIsThePositionsDelegateUnderThePagesNames() {
        DramaViewState state = position("feed-1");
        AdComponent feed = ComponentManager.getInstance().getAdProvider().createFeedAd(state);
        AdCallbackAdapter callback = new AdCallbackAdapter();

        feed.dispatch(callback);

        assertSame(state, feed.getViewState());
        assertSame(callback, state.getDataSource());
    }
}
