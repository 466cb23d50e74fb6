/*
 * fastjson maps the JSON keys type, name and dramas to the public fields. The extra getters are
 * marked serialize = false so they add no duplicate keys when the object is written. getItems and
 * getDramaList return the same list object.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The dramas of one heat type (a home-page group), as the index config lists them. */
public class DramaGroup {

    @JSONField(name = "type")
    public int type;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "dramas")
    public List<DramaItem> dramas;

    @JSONField(serialize = false)
    public String getTypeName() {
        return name;
    }

    public void setTypeName(String typeName) {
        this.name = typeName;
    }

    @JSONField(serialize = false)
    public List<DramaItem> getItems() {
        return dramas;
    }

    public void setItems(List<DramaItem> items) {
        this.dramas = items;
    }

    @JSONField(serialize = false)
    public List<DramaItem> getDramaList() {
        return dramas;
    }
}
