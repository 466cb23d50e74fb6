/*
 * Callback told to finish an activity and handed string messages.
 */
package unnamed;

public interface ActivityListener {
    void onFinishActivity();

    void onMessage(String str);
}
