/*
 * Holds a channel id and name as public mutable fields, both set by the constructor.
 */
package unnamed;

/** The notification channel that a notification is posted on: its id and the name the user sees. */
public class ChannelConfig2 {
    public String channelId;
    public String channelName;

    public ChannelConfig2(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
