/*
 * Supplies EventBus with a precomputed map from each subscriber class to its handler methods, so
 * handlers can be looked up per class instead of found by scanning. The static block fills the map
 * once, when this class loads. It lists six subscriber classes, each with the event types it
 * handles, all delivered on the main thread, and uses a reflective search to find each handler's
 * method name. getSubscriberInfo then answers from that map, returning null for any class not
 * listed.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class DramaEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, with one entry per class; registering the same class
     * twice keeps only the later entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // If any entry below fails its method lookup, the exception escapes this static block, so
        // the class fails to initialize and no index is available at all.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument is SimpleSubscriberInfo's shouldCheckSuperclass flag, so EventBus also
        // examines the superclasses of each listed class.
        putIndex(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(DramaPlayActivity.class, WithdrawGuideEvent.class), WithdrawGuideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(subscriberMethod(DramaPlayActivity.class, ShowLoadingEvent.class), ShowLoadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(subscriberMethod(DramaPlayActivity.class, PlayerExitEvent.class), PlayerExitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(DramaHomeFragment.class, AwardEvent.class), AwardEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(KSDramaPlayFragment.class, TaskStatus.class), TaskStatus.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(DramaBalanceView.class, AwardEvent.class), AwardEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(CSJDramaPlayFragment.class, TaskStatus.class), TaskStatus.class, ThreadMode.MAIN),
        }));

        // The MainTransitEvent handler uses priority 0 and is sticky, so a sticky event of that
        // type posted before registration is delivered as soon as the fragment registers. The
        // other entries use the defaults of priority 0 and not sticky.
        putIndex(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(subscriberMethod(DramaMainFragment.class, MainTransitEvent.class), MainTransitEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(subscriberMethod(DramaMainFragment.class, LoginEvent.class), LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(subscriberMethod(DramaMainFragment.class, RoundedViewInfo.class), RoundedViewInfo.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The name of the subscriber's @Subscribe method for the event: the index names each
     * method by its class and event, as the annotation processor would have written it.
     */
    private static String subscriberMethod(Class<?> subscriber, Class<?> eventType) {
        // getDeclaredMethods covers only methods declared on that exact class, so a handler
        // inherited from a superclass is not found here. If two methods qualify, which one is
        // returned is not defined, because the order of that array is unspecified.
        for (Method method : subscriber.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // The single parameter must be exactly the event class; a handler whose parameter is a
            // supertype or subtype of the event does not match.
            if (method.isAnnotationPresent(Subscribe.class) && params.length == 1 && params[0] == eventType) {
                return method.getName();
            }
        }
        // Thrown from inside the static initializer, so a renamed or removed handler stops the
        // whole index from loading rather than dropping one entry.
        throw new IllegalStateException(subscriber.getName() + " has no @Subscribe method for " + eventType.getName());
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class only. A subclass of a listed class gets null unless it is
        // listed itself.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
