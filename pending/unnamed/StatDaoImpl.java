/*
 * Persists and reads Stat records through a Room database, turning each record into seven bound
 * statement parameters on write and back into a Stat from seven cursor columns on read. Every
 * write path first checks it is not inside a suspending transaction, then runs its statement
 * inside its own begin/commit/end transaction, so a throw rolls the change back. Two prebuilt
 * shared statements serve the parameterless clear and delete calls, while the key-list calls
 * compile a fresh statement whose placeholder count matches the list. All SQL text and column
 * names come from StringDecoder.decode rather than literals.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The database and three statement helpers are created once in the constructor and shared by every
 * call on the instance.
 */
public final class StatDaoImpl implements StatEventDao {
    /**
     * Used for transactions, ad-hoc statement compilation and queries; each helper below is bound
     * to this same database.
     */
    private final RoomDatabase __db;
    /**
     * Writes Stat entities: createQuery supplies the SQL text and bind fills the parameters for
     * each entity.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Builds the insertion adapter and the two shared statements. Room compiles each helper's SQL
     * when it is first acquired, not here.
     */
    public StatDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter(roomDatabase) {
            // Room calls bind once per entity being inserted; the cast means any entity other than
            // a Stat throws ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                long startTime = System.currentTimeMillis();
                bindEntity(supportSQLiteStatement, (Stat) entity);
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1712487196626L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Returns the SQL the adapter compiles; its parameter order must match the seven
            // indexes bindEntity fills.
            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1712487196626L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decode;
            }

            // Parameter indexes are 1-based and fixed: 1 id, 2 sessionId, 3 eventName, 4 content,
            // 5 statCacheTime, 6 uploadEnable, 7 uploadSuccess. getAll reads the same fields back,
            // so reordering here requires the SQL and the reader to change together.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, Stat stat) {
                long startTime = System.currentTimeMillis();
                supportSQLiteStatement.bindLong(1, stat.id);
                // Each string field is checked first, so a null is stored as SQL NULL instead of
                // being passed to bindString.
                if (stat.sessionId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, stat.sessionId);
                }
                if (stat.eventName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, stat.eventName);
                }
                if (stat.content == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, stat.content);
                }
                supportSQLiteStatement.bindLong(5, stat.statCacheTime);
                // Booleans are stored as integers: true binds 1 and false binds 0. getAll converts
                // them back with a nonzero test.
                supportSQLiteStatement.bindLong(6, stat.uploadEnable ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, stat.uploadSuccess ? 1L : 0L);
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1712487196626L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Shared statement for deleteAll. Room hands out one reused compiled instance between
        // acquire and release, and gives a fresh one to a caller that arrives while it is held.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                // The first decode result is discarded; only the second becomes this statement's
                // SQL.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1712487196626L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decode;
            }
        };
        // Shared statement for clearAll, built the same way but with its own decoded SQL.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1712487196626L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decode;
            }
        };
    }

    /**
     * Reports that the DAO needs no type converters by returning an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        long currentTimeMillis = System.currentTimeMillis();
        List emptyList = Collections.emptyList();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196626L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return emptyList;
    }

    /**
     * Runs the shared clear statement in a transaction. The finally block still ends the
     * transaction and releases the statement back to its helper when execution throws.
     * endTransaction rolls back unless setTransactionSuccessful was reached.
     */
    @Override
    public void clearAll() {
        long currentTimeMillis = System.currentTimeMillis();
        // Room check that throws if the caller carries a suspending-transaction context without
        // being inside that transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(acquire);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds SQL from a decoded prefix, one placeholder per list element and a decoded suffix,
     * then binds the elements in order and executes them in a transaction. For three keys,
     * appendPlaceholders adds "?,?,?" and the keys bind to parameters 1 to 3. An empty list adds
     * no placeholders, and a null list throws on size().
     */
    @Override
    public void executeByKeys(List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        // Counter starts at 1 because statement parameters are 1-based, so the element at list
        // position k binds at k+1.
        int i = 1;
        for (String str : list) {
            // A null key binds SQL NULL, not the text "null".
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        // Compilation and binding happen before the transaction opens, so a failure there leaves
        // no transaction to end.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Follows the same steps as executeByKeys with its own decoded prefix and suffix. For keys
     * ["a", null] the statement gets two placeholders, with "a" at index 1 and NULL at index 2.
     */
    @Override
    public void executeByOtherKeys(List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Inserts every entity of the list inside one transaction. If any insert throws,
     * endTransaction runs without the success mark and none of the rows are kept.
     */
    @Override
    public void insertAll(List<Stat> list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStat.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Single-entity variant: the adapter binds the Stat through bindEntity and executes it inside
     * its own transaction.
     */
    @Override
    public void insert(Stat stat) {
        long currentTimeMillis = System.currentTimeMillis();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfStat.insert(stat);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs a decoded query with zero arguments and maps each row into a new Stat.
     */
    @Override
    public List<Stat> getAll() {
        long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is closed and the query object released in finally, which also happens when a
        // column lookup or conversion throws.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are resolved by name once, before the loop. A missing column throws
            // IllegalArgumentException rather than letting a wrong index be read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pre-sizes the list to the cursor's row count. An empty result returns an empty list,
            // never null.
            List<Stat> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Stat stat = new Stat();
                // id is read as an int, while the adapter binds it with bindLong.
                stat.id = query.getInt(columnIndexOrThrow);
                // Each nullable string column is tested with isNull, so a NULL stays null on the
                // Stat.
                if (query.isNull(columnIndexOrThrow2)) {
                    stat.sessionId = null;
                } else {
                    stat.sessionId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    stat.eventName = null;
                } else {
                    stat.eventName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    stat.content = null;
                } else {
                    stat.content = query.getString(columnIndexOrThrow4);
                }
                stat.statCacheTime = query.getLong(columnIndexOrThrow5);
                // Any nonzero integer reads as true, so a stored 1 gives true and a stored 0 gives
                // false.
                stat.uploadEnable = query.getInt(columnIndexOrThrow6) != 0;
                stat.uploadSuccess = query.getInt(columnIndexOrThrow7) != 0;
                arrayList.add(stat);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the integer in the first column of the first row, or 0 when the query yields no
     * rows.
     */
    @Override
    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        int i = 0;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(decode, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // moveToFirst returns false on an empty cursor, which leaves i at its initial 0.
            if (query.moveToFirst()) {
                i = query.getInt(0);
            }
            return i;
        } finally {
            query.close();
            acquire.release();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Has the same shape as clearAll but uses the other shared statement, so each method runs
     * whatever SQL its own createQuery decodes.
     */
    @Override
    public void deleteAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196626L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
