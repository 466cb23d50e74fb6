/*
 * Keeps group metrics in a HashMap keyed by group id; update behaves exactly like insert and
 * overwrites any entry, while getByName scans every stored value.
 */
package unnamed

class InMemoryMetricsCache : MetricsCache {
    private val cache = HashMap<String, GroupMetrics>()

    override fun insert(groupId: String, metrics: GroupMetrics) {
        cache[groupId] = metrics
    }

    override fun update(groupId: String, metrics: GroupMetrics) {
        insert(groupId, metrics)
    }

    override fun get(groupId: String): GroupMetrics? = cache[groupId]

    override fun getAll(): List<GroupMetrics> = cache.values.toList()

    override fun clear() = cache.clear()

    override fun getByName(name: String): List<GroupMetrics> =
        cache.values.filter { it.name == name }
}
