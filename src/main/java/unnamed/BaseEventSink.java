/*
 * Subclasses implement write, which receives a context, a JSON text and a JSONObject.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 事件输出的基类: 子类把事件写到各自的去处
 */
public abstract class BaseEventSink {

    public abstract void write(Context context, String json, JSONObject json2);
}
