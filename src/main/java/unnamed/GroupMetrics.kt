package unnamed

/**
 * 一个分组的指标
 */
class GroupMetrics(@JvmField val name: String)
