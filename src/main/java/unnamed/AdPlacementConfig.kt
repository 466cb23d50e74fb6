/*
 * Chooses which decoded URL, title and label strings an ad placement uses, based on the cached
 * drama index, the user's test bucket and, for the URL, the current episode and a stored event
 * count. Each getter checks its conditions in a fixed priority: an interactionAdType of 1 in the
 * cached fastAdConfig wins first, then a bucket match, then the default. All strings are decoded
 * once, when the object is first initialised.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object AdPlacementConfig {
    private val blockedNameList = arrayListOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    @JvmField
    val defaultTitleKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val testUrlKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val defaultLabelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val groupLabelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val testTitleKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val testUrlGroupKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val groupLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val testTitleInGroup = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val defaultTitle = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val testUrlInGroup = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val testTitleOverride = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val defaultLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val defaultLabelOverride = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val defaultLabelInGroup = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val defaultUrl = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val testUrlOverride = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val fallbackText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Returns the same backing list on every call, so a caller that adds or removes names changes
     * it for all readers.
     */
    val blockedNames: ArrayList<String>
        get() {
            return blockedNameList
        }

    fun getTestUrlOrFallback(): String {
        // A missing drama index or fastAdConfig counts as not being in test mode.
        val testMode = DataCenter.getInstance().getDramaIndexByCache()?.fastAdConfig?.let {
            it.interactionAdType == 1
        } ?: false

        return when {
            testMode -> testUrlOverride
            UserGroupTestManager.instance.isBucketMatch() -> testUrlInGroup
            // Only episode 7 consults the stored event count. With a count of 0 the method returns
            // fallbackText itself, and once the count reaches 1 it returns defaultUrl like the
            // else branch.
            DataCenter.getInstance().currentEpisode == 7 -> {
                val key = fallbackText
                val count = PrefsStore.getEventCountFor(key)
                if (count >= 1L) defaultUrl else key
            }
            else -> defaultUrl
        }
    }

    fun getTestTitle(): String {
        val testMode = DataCenter.getInstance().getDramaIndexByCache()?.fastAdConfig?.let {
            it.interactionAdType == 1
        } ?: false

        return when {
            testMode -> testTitleOverride
            UserGroupTestManager.instance.isBucketMatch() -> testTitleInGroup
            else -> defaultTitle
        }
    }

    fun getGroupLabel(): String {
        // Unlike the other getters, this ignores the fastAdConfig check and falls back to
        // fallbackText, the same string the URL getter uses as its event key.
        return if (UserGroupTestManager.instance.isBucketMatch()) groupLabel
        else fallbackText
    }

    fun getDefaultLabel(): String {
        val testMode = DataCenter.getInstance().getDramaIndexByCache()?.fastAdConfig?.let {
            it.interactionAdType == 1
        } ?: false

        return when {
            testMode -> defaultLabelOverride
            UserGroupTestManager.instance.isBucketMatch() -> defaultLabelInGroup
            else -> defaultLabel
        }
    }

}
