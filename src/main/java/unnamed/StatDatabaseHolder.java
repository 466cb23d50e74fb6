/*
 * Lazily creates one Room StatDatabase for the current process and gives out it and its statistics
 * DAO. The database file name is a fixed prefix followed by the process name after two regex
 * substitutions, so each process of the app opens its own database file. The instance is built on
 * the first call to getDatabase or getStatDao, under double-checked locking.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

/**
 * 统计SDK Room数据库管理类
 */
public class StatDatabaseHolder {

    /**
     * volatile makes the fully built holder visible to threads that skip the synchronized block in
     * getDatabase.
     */
    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    /**
     * Runs once per process, inside the lock in getDatabase.
     */
    private StatDatabaseHolder() {
        // 获取应用的Application Context
        Context context = ModuleRegistry2.get(SdkConfig2.class).getApplicationContext();
        String processName = AppUtils2.getProcessName(context);
        // If the process name cannot be found, the package name is used, which matches the main
        // process's name.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // Two regex replacements rewrite the process name before it becomes part of the database
        // file name.
        processName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        processName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 数据库名由固定前缀与进程名拼接
        String databaseName = StringDecoder.decode(new byte[]{}, new byte[]{}) + processName;

        // build() creates the Room handle; Room opens the underlying file on first access, not
        // here.
        this.database = Room.databaseBuilder(context, StatDatabase.class, databaseName).build();
    }

    /**
     * 获取单例实例
     */
    public static StatDatabase getDatabase() {
        final long methodStart = System.currentTimeMillis();
        try {
            // The unlocked check keeps later calls lock-free, and the second check inside the lock
            // stops two racing threads from each building a database.
            if (instance == null) {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                }
            }
            return instance.database;
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196627L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取统计事件DAO
     */
    public static StatEventDao getStatDao() {
        final long methodStart = System.currentTimeMillis();
        try {
            // Each call goes through getDatabase, so requesting the DAO first also triggers
            // building the database.
            return getDatabase().statDao();
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196627L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
