/*
 * Room DAO for a queue of stat events tracked by two flags: is_upload marks rows claimed for
 * sending, and uploaded marks rows confirmed as sent. One cycle reads pending rows, claims them by
 * session id, marks them uploaded and then deletes them. resetUploading returns rows that are
 * claimed but unconfirmed to pending.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

@Dao
public interface StatEventDao {

    /**
     * Returns at most 200 rows per batch; without an ORDER BY, which 200 are returned is not
     * defined.
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Stat> statEvents);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat statEvent);

    /**
     * Matching is by session_id, so every row sharing a listed id is updated, and an empty list
     * matches no rows.
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    /**
     * After this runs, getPendingStats selects these rows again, so they are sent a second time.
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploading();
}
