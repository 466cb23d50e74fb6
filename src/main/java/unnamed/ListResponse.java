/*
 * fastjson maps the JSON keys primaryList and secondaryList onto these two public lists; a key
 * that is absent leaves its list null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** A response that carries two lists of ids. */
public class ListResponse {

    @JSONField(name = "primaryList")
    public List<String> primaryList;

    @JSONField(name = "secondaryList")
    public List<String> secondaryList;
}
