/*
 * All values live in one SPUtils store named drama_prefs, looked up by name on every access. Most
 * entries are a getter and setter pair on one key. The member-offer countdown stores its end time,
 * the visit date is a yyyyMMdd string compared with today's, and each counter reads, adds one and
 * writes back.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The drama app's small persistent values: the user-group test settings, the search history,
 * the member offer's countdown, visit and start counts, and per-key event counts.
 */
object PrefsStore {

    private const val STORE = "drama_prefs"
    private const val KEY_CITY_CODE = "ugt_city_code"
    private const val KEY_CHANNEL = "ugt_channel"
    private const val KEY_VERSION_NAME = "ugt_version_name"
    private const val KEY_DEVICE_MODEL = "ugt_device_model"
    private const val KEY_OS_VERSION = "ugt_os_version"
    private const val KEY_APP_VARIANT = "ugt_app_variant"
    private const val KEY_CARRIER = "ugt_carrier"
    private const val KEY_LANGUAGE = "ugt_language"
    private const val KEY_BUILD_TYPE = "ugt_build_type"
    private const val KEY_USER_TAG = "ugt_user_tag"
    private const val KEY_SOURCE_CHANNEL = "ugt_source_channel"
    private const val KEY_VISIT_LIST = "search_visit_list"
    private const val KEY_OFFER_EXPIRE = "member_offer_expire_time"
    private const val KEY_LAST_VISIT_DATE = "last_visit_date"
    private const val KEY_RESUME_TIME = "first_seen_time"
    private const val KEY_LAUNCH_COUNT = "unlock_launch_count"
    private const val KEY_START_COUNT = "total_start_count"
    /**
     * Key prefix: the full key is this plus the caller's key, so key "share" gives
     * "event_count_share".
     */
    private const val KEY_EVENT_COUNT = "event_count_"

    /** How long the member offer's countdown runs once it starts. */
    private const val OFFER_DURATION_MS = 60 * 60 * 1000L

    /**
     * Built only by loadStats, from the start count.
     */
    class Stats(val totalStartCount: Int)

    /**
     * A getter, not a stored field: SPUtils.getInstance runs on every read and write.
     */
    private val sp: SPUtils
        get() = SPUtils.getInstance(STORE)

    /**
     * Uses Locale.US so the digits stay ASCII, and the device's time zone, so a visit saved at
     * 23:59 and checked at 00:01 counts as another day.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    // user-group test settings: each getter reads the key that its setter writes
    fun getCachedUserId(): String? = sp.getString(KEY_CITY_CODE, null)
    fun setCachedUserId(value: String) = sp.put(KEY_CITY_CODE, value)
    /**
     * Getters and setters are paired by key, not by name. getCachedAccount reads what
     * setCachedPhone writes; likewise getCachedSecret with setCachedEmail, getCachedTokenValue
     * with setCachedToken, getCachedEmail with setCachedNickname, getCachedToken with
     * setCachedRegion, getCachedSecretValue with setCachedSecret, and getCachedValue with
     * setCacheValue. Every getter returns null until its key is set.
     */
    fun getCachedAccount(): String? = sp.getString(KEY_CHANNEL, null)
    fun setCachedPhone(value: String) = sp.put(KEY_CHANNEL, value)
    fun getCachedSecret(): String? = sp.getString(KEY_VERSION_NAME, null)
    fun setCachedEmail(value: String) = sp.put(KEY_VERSION_NAME, value)
    fun getCachedTitle(): String? = sp.getString(KEY_DEVICE_MODEL, null)
    fun setCachedTitle(value: String) = sp.put(KEY_DEVICE_MODEL, value)
    fun getCachedTokenValue(): String? = sp.getString(KEY_OS_VERSION, null)
    fun setCachedToken(value: String) = sp.put(KEY_OS_VERSION, value)
    fun getCachedLast(): String? = sp.getString(KEY_APP_VARIANT, null)
    fun setCachedLast(value: String) = sp.put(KEY_APP_VARIANT, value)
    fun getCachedEmail(): String? = sp.getString(KEY_CARRIER, null)
    fun setCachedNickname(value: String) = sp.put(KEY_CARRIER, value)
    fun getCachedToken(): String? = sp.getString(KEY_LANGUAGE, null)
    fun setCachedRegion(value: String) = sp.put(KEY_LANGUAGE, value)
    fun getCachedSecretValue(): String? = sp.getString(KEY_BUILD_TYPE, null)
    fun setCachedSecret(value: String) = sp.put(KEY_BUILD_TYPE, value)
    fun getCachedValue(): String? = sp.getString(KEY_USER_TAG, null)
    fun setCacheValue(value: String) = sp.put(KEY_USER_TAG, value)
    fun getCachedAddress(): String? = sp.getString(KEY_SOURCE_CHANNEL, null)
    fun setCachedAddress(value: String) = sp.put(KEY_SOURCE_CHANNEL, value)

    // search history
    fun loadVisitList(): List<String> {
        // A missing key gives an empty list, and so does a null parse result. Invalid JSON is not
        // caught here.
        val json = sp.getString(KEY_VISIT_LIST, null) ?: return emptyList()
        return JSON.parseArray(json, String::class.java) ?: emptyList()
    }

    /**
     * Replaces the whole stored list, in order, with the given one as JSON.
     */
    fun saveVisitList(list: List<String>) = sp.put(KEY_VISIT_LIST, JSON.toJSONString(list))

    // member offer countdown: the time at which it ends
    fun getFirstSeenTime(): Long = sp.getLong(KEY_OFFER_EXPIRE, 0L)

    /**
     * A property over the same end time. The JvmName keeps its Java getter from clashing with
     * getFirstSeenTime().
     */
    val firstSeenTime: Long
        @JvmName("firstSeenTimeValue") get() = getFirstSeenTime()

    /** Starts the countdown when the member page opens and none runs. */
    fun recordSession() {
        // A stored 0 or a past end time restarts the countdown, while a running one is left alone.
        // Example: an end time of now plus 10 minutes stays; now minus 1 ms becomes now plus 60
        // minutes.
        if (getFirstSeenTime() <= System.currentTimeMillis()) {
            resetSessionExpiry()
        }
    }

    /**
     * Always restarts, even mid-countdown; refreshFirstSeenTime makes the same call.
     */
    fun resetSessionExpiry() = sp.put(KEY_OFFER_EXPIRE, System.currentTimeMillis() + OFFER_DURATION_MS)

    fun refreshFirstSeenTime() = resetSessionExpiry()

    // visits
    fun saveLastVisitDate() = sp.put(KEY_LAST_VISIT_DATE, today())

    /**
     * False until saveLastVisitDate first runs, since a null read never equals today's string.
     */
    fun isVisitedToday(): Boolean = today() == sp.getString(KEY_LAST_VISIT_DATE, null)

    /**
     * A separate key from the countdown: setFirstSeenTime and getFirstSeenValue use
     * first_seen_time, while getFirstSeenTime reads the offer's end time.
     */
    fun setFirstSeenTime(time: Long) = sp.put(KEY_RESUME_TIME, time)

    fun getFirstSeenValue(): Long = sp.getLong(KEY_RESUME_TIME, 0L)

    /**
     * Adds one on every call, not once a day; for example, 3 becomes 4.
     */
    fun recordVisit() = sp.put(KEY_START_COUNT, sp.getInt(KEY_START_COUNT, 0) + 1)

    /**
     * Null while the start count's key is absent, so callers can tell "never counted" from zero.
     */
    fun loadStats(): Stats? = if (sp.contains(KEY_START_COUNT)) Stats(sp.getInt(KEY_START_COUNT, 0)) else null

    // the count of unlock-guide ads since the last forced video
    fun incrementLaunchCount() = sp.put(KEY_LAUNCH_COUNT, getLaunchCount() + 1)

    fun getLaunchCount(): Int = sp.getInt(KEY_LAUNCH_COUNT, 0)

    /**
     * Another name for the unlock-guide count.
     */
    fun getCurrentUseAppCount(): Int = getLaunchCount()

    /**
     * Stores 0 rather than removing the key.
     */
    fun resetLaunchCount() = sp.put(KEY_LAUNCH_COUNT, 0)

    // per-key event counts
    fun getEventCountFor(key: String): Long = sp.getLong(KEY_EVENT_COUNT + key, 0L)

    /**
     * An unseen key reads as 0, so the first call stores 1.
     */
    fun incrementEventCount(key: String) = sp.put(KEY_EVENT_COUNT + key, getEventCountFor(key) + 1)
}
