/*
 * Public mutable fields, all set by the constructor. postData is the same map that was passed in,
 * so later changes the caller makes to it show through.
 */
package unnamed;

import java.util.HashMap;

/**
 * A request of the cloud-command results: when it expires, whether it is on, the address (or the
 * command id) it answers, and the data posted with it.
 */
public class BaseRequest3 {
    public long expireDate;
    public boolean enabled;
    public String url;
    public HashMap<String, String> postData;

    public BaseRequest3(long expireDate, boolean enabled, String url, HashMap<String, String> postData) {
        this.expireDate = expireDate;
        this.enabled = enabled;
        this.url = url;
        this.postData = postData;
    }
}
