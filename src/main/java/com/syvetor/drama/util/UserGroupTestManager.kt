/*
 * Keeps test-group settings for the current user as string lists, each loaded from PrefsStore on
 * first read and written back when a non-null value is assigned. The match methods split one
 * setting into entries and check whether the group value from KeywordMatcher equals any of them.
 * isBucketMatch also reads a percent from the matching entry of deviceModel, which getPercent then
 * reports. One shared instance is reached through the companion's instance property, so all
 * callers see the same cache and flags.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.KeywordMatcher
import unnamed.PrefsStore
import unnamed.StringDecoder

/**
 * User-group test settings, cached in memory and persisted through [PrefsStore].
 * Each setting lists the keys that belong to a test group.
 */
class UserGroupTestManager private constructor() {

    /**
     * Every string setting works the same way. The getter fills the backing field from PrefsStore
     * only while it is null, and the setter stores a non-null value both in memory and in
     * PrefsStore. Assigning null clears only the in-memory copy, so the next read reloads the
     * persisted value.
     */
    var cityCode: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedUserId()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedUserId(it) }
        }

    var channel: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedAccount()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedPhone(it) }
        }

    /**
     * Set only by a successful parse in isBucketMatch; until then getPercent returns 30.
     */
    private var percent: Int? = null

    fun getPercent(): Int {
        return percent ?: 30
    }

    var versionName: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedSecret()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedEmail(it) }
        }

    var deviceModel: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedTitle()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedTitle(it) }
        }

    var osVersion: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedTokenValue()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedToken(it) }
        }

    var appVariant: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedLast()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedLast(it) }
        }

    var carrier: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedEmail()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedNickname(it) }
        }

    var language: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedToken()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedRegion(it) }
        }

    var buildType: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedSecretValue()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedSecret(it) }
        }

    var userTag: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedValue()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCacheValue(it) }
        }

    var sourceChannel: String? = null
        get() {
            if (field == null) {
                field = PrefsStore.getCachedAddress()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { PrefsStore.setCachedAddress(it) }
        }

    /**
     * Null means not yet evaluated. Once isBucketMatch decides, the result stays fixed for this
     * instance even if deviceModel changes later.
     */
    private var bucketMatch: Boolean? = null
    /**
     * Defaults to true; setEnabled is the only way to change it, and isEnabled and isEnabledRaw
     * both return it as is.
     */
    private var enabled: Boolean = true

    fun isEnabled(): Boolean {
        return isEnabledRaw()
    }

    fun isEnabledRaw(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Returns true no matter what the enabled flag holds.
     */
    fun isAlwaysEnabled(): Boolean {
        return true
    }

    /**
     * Each entry of [deviceModel] holds a key and a percent. When the current key
     * is found, the percent is stored and the result is cached.
     */
    fun isBucketMatch(): Boolean {
        if (bucketMatch != null) {
            return bucketMatch!!
        }
        if (deviceModel == null) {
            bucketMatch = false
            return false
        }

        val model = deviceModel ?: run {
            bucketMatch = false
            return false
        }
        if (model.isEmpty()) {
            bucketMatch = false
            return false
        }

        // The group value is made a string so it can be compared with the text of each entry's
        // first segment.
        val testUserId = KeywordMatcher.getUserGroup().toString()
        val parts: List<String> = model.split(*arrayOf<String>())
        for (part: String in parts) {
            val segments: List<String> = part.split(*arrayOf<String>())
            // An entry counts only if it has at least two segments and its first equals the group.
            // For example, an entry whose segments are the group value and "50" matches and sets
            // percent to 50.
            if (segments.size > 1 && testUserId == segments[0]) {
                // bucketMatch is set before parsing. If the second segment isn't an integer, the
                // exception is swallowed, percent keeps its old value and the loop tries later
                // entries; if none succeeds, the assignment after the loop resets bucketMatch to
                // false.
                try {
                    bucketMatch = true
                    percent = segments[1].toInt()
                    return true
                } catch (ignored: Exception) {
                    // empty
                }
            }
        }
        bucketMatch = false
        return false
    }

    /**
     * Each matches method passes one setting's current value to matchesAnyEntry, and reading it
     * may trigger that setting's first load from PrefsStore.
     */
    fun matchesCityCode(): Boolean {
        return matchesAnyEntry(cityCode)
    }

    fun matchesBuildType(): Boolean {
        return matchesAnyEntry(userTag)
    }

    fun matchesChannel(): Boolean {
        return matchesAnyEntry(channel)
    }

    fun matchesAppVariant(): Boolean {
        return matchesAnyEntry(versionName)
    }

    fun matchesAppVariantValue(): Boolean {
        return matchesAnyEntry(appVariant)
    }

    fun matchesLanguage(): Boolean {
        return matchesAnyEntry(language)
    }

    fun matchesSourceChannel(): Boolean {
        return matchesAnyEntry(sourceChannel)
    }

    fun matchesOsVersion(): Boolean {
        return matchesAnyEntry(osVersion)
    }

    fun matchesCarrier(): Boolean {
        return matchesAnyEntry(carrier)
    }

    /**
     * Checks four settings in this order and stops at the first match, so settings after it are
     * not read or loaded.
     */
    fun matchesAny(): Boolean {
        return matchesSourceChannel() || matchesLanguage() || matchesChannel() || matchesAppVariant()
    }

    fun matchesAnyEntry(rawList: String?): Boolean {
        if (rawList == null) {
            return false
        }
        if (TextUtils.isEmpty(rawList)) {
            return false
        }

        val testUserId = KeywordMatcher.getUserGroup().toString()
        try {
            // Trailing empty pieces are dropped before comparing. A match needs exact,
            // case-sensitive equality with the group string, and any exception while splitting
            // ends the check with false.
            val filterStrList: Array<String> = rawList.split(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex(),
            ).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (targetStr: String in filterStrList) {
                if (testUserId == targetStr) {
                    return true
                }
            }
        } catch (ignored: Exception) {
            // empty
        }
        return false
    }


    companion object {
        /**
         * Created on first access of instance; Kotlin's default lazy is synchronized, so
         * concurrent first calls get the same object.
         */
        private val userGroupTestManager: UserGroupTestManager by lazy {
            UserGroupTestManager()
        }

        val instance: UserGroupTestManager
            get() = userGroupTestManager
    }
}
