/*
 * Per-group metrics store: insert and update by group id, list all or by name, and get may give
 * null.
 */
package unnamed

/**
 * 按分组保存的指标缓存
 */
interface MetricsCache {
    fun insert(groupId: String, metrics: GroupMetrics)

    fun update(groupId: String, metrics: GroupMetrics)

    fun get(groupId: String): GroupMetrics?

    fun getAll(): List<GroupMetrics>

    fun clear()

    fun getByName(name: String): List<GroupMetrics>
}
