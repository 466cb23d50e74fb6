package unnamed;

import org.json.JSONObject;

/**
 * 可以转换为 JSONObject 的对象。
 */
public interface JsonSource {

    JSONObject toJson();

}
