/*
 * Wraps the default EventBus instance. registerSubscriber and unregisterSubscriber manage
 * listeners, and postEvent wraps an int in a KeyedString and posts it to the registered
 * subscribers. A subscriber must be registered before a post to receive that event.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void postEvent(int event) {
        final long _ft = System.currentTimeMillis();
    
        // EventBus dispatches by the event object's class, so subscribers listen for KeyedString
        // rather than a bare int.
        EventBus.getDefault().post(new KeyedString(event));
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196925L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void unregisterSubscriber(Object subscriber) {
        final long _ft = System.currentTimeMillis();
    
        EventBus.getDefault().unregister(subscriber);
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196925L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerSubscriber(Object subscriber) {
        final long _ft = System.currentTimeMillis();
    
        EventBus.getDefault().register(subscriber);
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196925L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
