package com.syvetor.drama.search;

import com.syvetor.drama.view.SearchFlowLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchTest {

    @Test
    public void aSearchGoesFirstOnceAndAnEmptyOneIsNotRecorded() {
        SearchFlowLayout records = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        records.setRecords(Arrays.asList("a", "b", "c"));

        assertTrue(records.addRecord("c"));
        assertEquals(Arrays.asList("c", "a", "b"), records.getRecords());
        assertFalse(records.addRecord("c"));
        assertFalse(records.addRecord(" "));
        assertEquals(3, records.getChildCount());
    }
}
