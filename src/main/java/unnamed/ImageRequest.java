/*
 * Request built on BaseRequest3 that adds public state flags, a tag list, a key and a non-null
 * payload held as priority.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public class ImageRequest extends BaseRequest3 {

    public boolean cacheable = true;
    public boolean retryable = true;
    public boolean enabled = true;
    public boolean paused = false;
    public boolean failed = false;
    public boolean autoRemove;
    @NonNull
    public UploadPayload priority;
    public List<String> tags;
    public String key;

    public ImageRequest(String key, long expireDate, boolean enabled, String url, @NonNull UploadPayload priority,
                        HashMap<String, String> postData) {
        super(expireDate, enabled, url, postData);
        // The enabled value goes to the base constructor and also overwrites this class's own
        // field, which defaults to true.
        this.enabled = enabled;
        this.key = key;
        this.priority = priority;
    }

}
