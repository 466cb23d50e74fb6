package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdcoreTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSavedPositionConfigIsReadBackFromTheStore() {
        PositionConfigBean config = new PositionConfigBean();
        config.setStgId("stg-7");
        AdCacheManager.savePositionConfigAndLog("pos-1", config);

        assertEquals("stg-7", AdCacheManager.loadPositionConfig("pos-1").getStgId());
        assertEquals("stg-7", AdCacheManager.getStgId("pos-1"));
    }

    @Test
    public void theGlobalConfigIsValidOnlyOnceItIsSaved() {
        assertFalse(AdCacheManager.isCacheValid());
        AdCacheManager.saveAdSourceStats(new AdConfig5());
        assertTrue(AdCacheManager.isCacheValid());
    }

    @Test
    public void theCatalogKeepsTheLatestArchivedShelvesAndOneShelfALabel() {
        for (int i = 0; i < Catalog.MAX_ARCHIVE_DEPTH + 2; i++) {
            AdCacheManager.recordPositionEvent(shelf("s" + i));
        }
        AdCacheManager.updateShelf(shelf("a"));
        AdCacheManager.updateShelf(shelf("a"));

        List<Catalog.Shelf> archived = AdCacheManager.loadAdRecord().getArchivedShelves();
        assertEquals(Catalog.MAX_ARCHIVE_DEPTH, archived.size());
        assertEquals("s2", archived.get(0).getLabel());
        assertEquals(1, AdCacheManager.loadAdRecord().getShelves().size());
    }

    private static Catalog.Shelf shelf(String label) {
        Catalog.Shelf shelf = new Catalog.Shelf();
        shelf.setLabel(label);
        return shelf;
    }
}
