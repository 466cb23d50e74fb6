/*
 * A Room entity row for one statistics event: its session, event name, content text, the time it
 * was cached, and two flags that track its upload state; Room assigns the id on insert.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics event kept in the local database until it is uploaded.
 */
@Entity(tableName = "table_stat_event")
public class Stat {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    /** The event is being uploaded. */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /** The event has been uploaded. */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}
