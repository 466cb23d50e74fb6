package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.drama.datacenter.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Members that their callers reach under another name than the one the joined class wrote them under. */
@RunWith(RobolectricTestRunner.class)
public class FieldsS6Test {

    /** A heat-type tab keeps its own type's dramas, less the excluded ones, with a special drama at its place (from 1). */
    @Test
    public void heatTypeGroupKeepsItsTypesDramas() {
        UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig special = new UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        special.id = "5";
        special.idx = 1;

        List<DramaItem> group = DataCenter.Companion.getInstance().collectItemsFor(0L, Arrays.asList("3"), 7061, "A",
                Arrays.asList(special), Arrays.asList(drama(1, "A"), drama(2, "B"), drama(3, "A"), drama(4, "A"), drama(5, "A")));

        List<Long> ids = new ArrayList<>();
        for (DramaItem item : group) ids.add(item.dramaInfo.id);
        assertEquals(Arrays.asList(5L, 1L, 4L), ids);
    }

    private static DramaItem drama(long id, String type) {
        DramaItem item = new DramaItem();
        item.dramaInfo = new ScriptInfo();
        item.dramaInfo.id = id;
        item.dramaInfo.title = "drama " + id;
        item.dramaInfo.type = type;
        return item;
    }
}
