/*
 * A Toast subclass that wraps a toast's internal Handler using reflection. When the class loads, a
 * static block looks up a declared Toast field and a field on that field's type, and makes both
 * accessible. hookToast uses them to put a ForwardingHandler in place of the original handler. If
 * the lookup failed, the fields stay null, and hookToast's exception is caught and printed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat2 extends Toast {

    /**
     * Static and set once during class initialization, so every toast shares these reflective
     * handles.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            // Looked up on the declared type of the first field, not on Toast itself.
            handlerField = tnField.getType().getDeclaredField(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastCompat2(Context context) {
        super(context);
    }

    // Wraps the toast's internal handler so it can be intercepted
    public static void hookToast(Toast toast) {
        long then = System.currentTimeMillis();
        
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The original handler is passed to ForwardingHandler, so it is kept and not
            // discarded.
            handlerField.set(tn, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - then;
        if (duration > 1712487196963L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
