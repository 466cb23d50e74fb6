/*
 * Runs StatEventDao against an in-memory Room StatDatabase built afresh for each test. The tests
 * follow Stat rows through the queue: pending, marked uploading, marked uploaded, deleted, and
 * reset back to pending.
 */
package com.talratra.guang.statistics.cache.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import unnamed.StatEventDao;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class StatDatabaseGuangTest {
    private StatDatabase database;
    private StatEventDao dao;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // In memory, so nothing carries over between tests. Room rejects queries on the main
        // thread by default, and the DAO is called from it here.
        database = Room.inMemoryDatabaseBuilder(context, StatDatabase.class).allowMainThreadQueries().build();
        dao = database.statDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * All rows share the same event, content and cache time of 42; sessionId is what the mark
     * methods select rows by.
     */
    private static Stat stat(String sessionId) {
        Stat stat = new Stat();
        stat.sessionId = sessionId;
        stat.eventName = "event";
        stat.content = "{}";
        stat.statCacheTime = 42L;
        return stat;
    }

    @Test
    public void storesAndReadsAPendingEvent() {
        dao.insert(stat("s1"));

        List<Stat> pending = dao.getPendingStats();
        assertEquals(1, pending.size());
        assertEquals("s1", pending.get(0).sessionId);
        assertEquals(42L, pending.get(0).statCacheTime);
        assertEquals(1, dao.countPending());
    }

    @Test
    public void uploadingThenUploadedEventsLeaveTheQueue() {
        dao.insertAll(java.util.Arrays.asList(stat("s1"), stat("s2")));

        dao.markUploading(Collections.singletonList("s1"));
        // A row marked uploading no longer counts as pending, so only s2 remains.
        assertEquals(1, dao.countPending());

        dao.markUploaded(Collections.singletonList("s1"));
        // Order matters: s1 is marked uploaded, uploaded rows are deleted, then any still
        // uploading go back. Afterwards only s2 is pending.
        dao.deleteUploaded();
        dao.resetUploading();
        List<Stat> pending = dao.getPendingStats();
        assertEquals(1, pending.size());
        assertEquals("s2", pending.get(0).sessionId);
    }

    @Test
    public void anUnfinishedUploadGoesBackToTheQueue() {
        dao.insert(stat("s1"));
        dao.markUploading(Collections.singletonList("s1"));
        // An uploading row is left out of getPendingStats; resetUploading on the next line puts it
        // back in the count.
        assertTrue(dao.getPendingStats().isEmpty());

        dao.resetUploading();
        assertEquals(1, dao.countPending());
    }
}
