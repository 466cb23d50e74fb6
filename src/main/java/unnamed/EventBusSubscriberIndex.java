/*
 * Gives EventBus a prebuilt subscriber index so it can find MainActivity's handlers from a map
 * lookup. The static block registers one entry for MainActivity with two main-thread, priority-0,
 * sticky handlers, one for TaskHolder and one for SourceHolder events. getSubscriberInfo serves
 * entries from that map by class.
 */
package unnamed;

import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoByClass = new HashMap<>();

    static {
        // Method names are found by reflection while the class initializes, so a missing handler
        // throws here and class initialization fails; true asks EventBus to check superclasses as
        // well.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo(subscriberMethod(MainActivity.class, TaskHolder.class), TaskHolder.class,
                        ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(subscriberMethod(MainActivity.class, SourceHolder.class), SourceHolder.class,
                        ThreadMode.MAIN, 0, true)
                }));

    }

    /**
     * The name of the subscriber's @Subscribe method for the event: the index names each
     * method by its class and event, as the annotation processor would have written it.
     */
    private static String subscriberMethod(Class<?> subscriber, Class<?> eventType) {
        for (Method method : subscriber.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(Subscribe.class) && params.length == 1 && params[0] == eventType) {
                return method.getName();
            }
        }
        throw new IllegalStateException(subscriber.getName() + " has no @Subscribe method for " + eventType.getName());
    }

    private static void putSubscriberInfo(SubscriberInfo info) {
        subscriberInfoByClass.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that was never put in the map yields null, meaning this index holds nothing for
        // it.
        SubscriberInfo info = subscriberInfoByClass.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
