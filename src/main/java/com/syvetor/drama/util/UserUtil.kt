/*
 * Decides whether to show a new-user guide, and which variant, from an operate mode and a status
 * code, and caches the red-pocket flag, status code and new-user flag in shared mutable state on
 * this singleton. needShowNewUserGuide, isWithdrawGuideTestGroup and needShowNewUserRedPocket can
 * each fetch from DataCenter.needShowNewUserRedPocket and store the returned code through
 * setUserStatusCode. Whichever of them fetches first fills userStatusCode, and for the guide and
 * red-pocket methods also newUserRedPocketCache, which later calls can answer from. Results go out
 * through callbacks rather than return values. The remaining predicates test an int against one
 * fixed code.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

/**
 * A Kotlin object is a single instance, so every field below is shared by all callers for the life
 * of the process.
 */
object UserUtil {

    // 缓存的新用户红包状态
    var newUserRedPocketCache: Boolean? = null
    /**
     * Holds the variant last chosen by needShowNewUserGuide: 2 for the task guide, 3 for the main
     * frame. It starts at 0 and is read into the log text before the fetch, so that text shows the
     * previous choice.
     */
    var guideStatus = 0
    var cachedIsNewUser: Boolean? = null // 缓存的新用户状态
    var userFlag: Boolean? = null // 首页配置下发的用户标记，只取第一次
    val logPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    // 标记新用户引导是否已经显示过
    var newUserGuideShown = false

    /**
     * 判断是否需要展示新用户引导
     * @param callback 回调函数，返回是否需要展示新用户引导, status 0主框 2任务引导 3 主框
     */
    fun needShowNewUserGuide(callback: (Boolean,Int) -> Unit) {
        // 如果新用户引导已经显示过，直接返回false
        if (newUserGuideShown) {
            // Nothing in this object sets newUserGuideShown to true. Because it is a public var,
            // this early return only happens when a caller writes it, and it then skips DataCenter
            // entirely.
            callback(false,3)
            return
        }

        // Only modes 4 and 5 query DataCenter. Any other mode answers (false, 0) and leaves every
        // cache untouched.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                4 -> {
                    // 获取用户状态代码
                    val logTag = logPrefix
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserRedPocketCache +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideStatus
                    DataCenter.getInstance().needShowNewUserRedPocket { needShow, statusCode ->
                        if (newUserRedPocketCache == null) {
                            // The first fetched answer wins: later fetches never overwrite a
                            // non-null cache, even when needShow differs.
                            newUserRedPocketCache = needShow
                        }
                        // The code is stored before branching, so isWithdrawGuideTestGroup can
                        // later answer without a fetch.
                        setUserStatusCode(statusCode)
                        // isChannel starts true, and only the main-frame branches clear it. For
                        // example, needShow with code 9 gives (true, 2), code 1 or 6 gives (false,
                        // 3), and an unlisted code such as 20 reaches the final else and gives
                        // (true, 2).
                        var isChannel = true
                        if (needShow) {
                            // 按状态代码决定展示任务引导(2)还是主框(3)
                            if (isTestGroupCode1(statusCode)) {
                                guideStatus = 3
                                isChannel = false
                            } else if (isTestGroupCode4(statusCode) || isTestGroupCode9(statusCode) ||
                                isTestGroupCode13(statusCode) || isTestGroupCode11(statusCode) ||
                                isTestGroupCode12(statusCode) || isTestGroupCode10(statusCode) ||
                                isTestGroupCode14(statusCode)
                            ) {
                                guideStatus = 2 // 任务引导
                            } else if (isTestGroupCode5(statusCode) || isTestGroupCode6(statusCode) ||
                                isTestGroupCode7(statusCode)
                            ) {
                                guideStatus = 3
                                isChannel = false
                            } else if (isTestGroupCode8(statusCode)) {
                                guideStatus = 2 // 任务引导
                            } else {
                                guideStatus = 2 // 任务引导
                            }
                        } else {
                            // When needShow is false, the status code is ignored for the choice
                            // and the result is always (false, 3).
                            guideStatus = 3
                            isChannel = false
                        }
                        val guideLogTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val guideLogMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isChannel +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideStatus
                        callback(isChannel,guideStatus)
                    }
                }
                5 -> {
                    // 获取用户状态代码
                    val logTag = logPrefix
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserRedPocketCache +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideStatus
                    DataCenter.getInstance().needShowNewUserRedPocket { needShow, statusCode ->
                        if (newUserRedPocketCache == null) {
                            newUserRedPocketCache = needShow
                        }
                        setUserStatusCode(statusCode)
                        // Mode 5 does not look at the status code when choosing: needShow gives
                        // (true, 2), otherwise (false, 3). The code is still stored.
                        var isChannel = false
                        if (needShow) {
                            guideStatus = 2 // 任务引导
                            isChannel = true
                        } else {
                            guideStatus = 3
                            isChannel = false
                        }
                        callback(isChannel,guideStatus)
                    }
                }
                else -> {
                    //都不显示
                    callback(false,0)
                }
            }
        }

    }
    // 存储用户状态代码的变量
    private var userStatusCode: Int = -1

    @JvmStatic
    fun setUserStatusCode(statusCode: Int) {
        // The value is stored as given. If DataCenter returns -1, userStatusCode still equals the
        // "not yet fetched" value that isWithdrawGuideTestGroup checks.
        userStatusCode = statusCode
    }

    /**
     * 判断用户是否属于指定的测试组
     * @param callback 回调函数，返回在指定测试组中的用户
     */
    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit) {
        // Any stored code other than -1, including 0, is answered from memory. Only codes 1
        // through 4 count, so stored 3 gives true and 5 gives false.
        if(userStatusCode != -1){
            val isInTestGroup1 = isTestGroupCode1(userStatusCode)
            val isInTestGroup2 = isTestGroupCode2(userStatusCode)
            val isInTestGroup3 = isTestGroupCode3(userStatusCode)
            val isInTestGroup4 = isTestGroupCode4(userStatusCode)
            // 判断用户是否在指定的测试组中
            callback(isInTestGroup1 || isInTestGroup2 || isInTestGroup3 || isInTestGroup4)
            return
        }
        // 获取用户状态代码
        DataCenter.getInstance().needShowNewUserRedPocket { _, statusCode ->
            setUserStatusCode(statusCode)
            val isInTestGroup1 = isTestGroupCode1(statusCode)
            val isInTestGroup2 = isTestGroupCode2(statusCode)
            val isInTestGroup3 = isTestGroupCode3(statusCode)
            val isInTestGroup4 = isTestGroupCode4(statusCode)
            // 判断用户是否在指定的测试组中
            callback(isInTestGroup1 || isInTestGroup2 || isInTestGroup3 || isInTestGroup4)
        }
    }

    /**
     * 判断是否需要展示新用户红包
     * @param callback 回调函数，返回是否需要展示新用户红包
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        // Unlike isWithdrawGuideTestGroup, this path also needs userStatusCode > 0, so a stored 0
        // forces a fresh fetch. On a hit it returns the first cached needShow.
        if(newUserRedPocketCache != null && userStatusCode > 0) {
            callback(newUserRedPocketCache!!, userStatusCode)
            return
        }
        // 获取用户状态代码
        DataCenter.getInstance().needShowNewUserRedPocket { needShow, statusCode ->
            if (newUserRedPocketCache == null) {
                newUserRedPocketCache = needShow
            }
            setUserStatusCode(statusCode)
            // The callback receives the freshly fetched needShow, which can differ from
            // newUserRedPocketCache if the cache was filled by an earlier fetch.
            callback(needShow, statusCode)
        }
    }

    /**
     * 加载新用户状态
     * @param callback 回调函数，返回是否是新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        // 如果已有缓存，直接返回
        cachedIsNewUser?.let {
            // Once set, the new-user flag is never fetched again for the life of the process.
            callback(it)
            return
        }
        // 否则获取是否是新用户
        DataCenter.getInstance().isNewUser { isNew ->
            cachedIsNewUser = isNew
            callback(isNew)
        }
    }

    // 检查是否属于指定的测试组
    fun isTestGroupCode1(statusCode: Int): Boolean {
        // Each group predicate is a plain equality test against one code, with no ranges, so code
        // 0 or -1 matches none of them.
        return statusCode == 1
    }
    // 检查是否属于指定的测试组
    fun isTestGroupCode1001(statusCode: Int): Boolean {
        return statusCode == 1001
    }
    fun isTestGroupCode1002(statusCode: Int): Boolean {
        return statusCode == 1002
    }
    fun isTestGroupCode1003(statusCode: Int): Boolean {
        return statusCode == 1003
    }
    fun isTestGroupCode1004(statusCode: Int): Boolean {
        return statusCode == 1004
    }
    fun isTestGroupCode1005(statusCode: Int): Boolean {
        return statusCode == 1005
    }
    fun isTestGroupCode1101(statusCode: Int): Boolean {
        return statusCode == 1101
    }
    fun isTestGroupCode1102(statusCode: Int): Boolean {
        return statusCode == 1102
    }
    fun isTestGroupCode1103(statusCode: Int): Boolean {
        return statusCode == 1103
    }
    fun isTestGroupCode1104(statusCode: Int): Boolean {
        return statusCode == 1104
    }
    fun isTestGroupCode1105(statusCode: Int): Boolean {
        return statusCode == 1105
    }
    fun isTestGroupCode2001(statusCode: Int): Boolean {
        return statusCode == 2001
    }
    fun isTestGroupCode2(statusCode: Int): Boolean {
        return statusCode == 2
    }
    fun isTestGroupCode3(statusCode: Int): Boolean {
        return statusCode == 3
    }
    fun isTestGroupCode4(statusCode: Int): Boolean {
        return statusCode == 4
    }
    fun isTestGroupCode5(statusCode: Int): Boolean {
        return statusCode == 5
    }
    fun isTestGroupCode6(statusCode: Int): Boolean {
        return statusCode == 6
    }
    fun isTestGroupCode7(statusCode: Int): Boolean {
        return statusCode == 7
    }
    fun isTestGroupCode8(statusCode: Int): Boolean {
        return statusCode == 8
    }
    fun isTestGroupCode9(statusCode: Int): Boolean {
        return statusCode == 9
    }
    fun isTestGroupCode10(statusCode: Int): Boolean {
        return statusCode == 10
    }
    fun isTestGroupCode11(statusCode: Int): Boolean {
        return statusCode == 11
    }

    /**
     * These expression-bodied forms behave the same as the block-bodied predicates above.
     */
    fun isTestGroupCode12(statusCode: Int): Boolean = statusCode == 12
    fun isTestGroupCode13(statusCode: Int): Boolean = statusCode == 13
    fun isTestGroupCode14(statusCode: Int): Boolean = statusCode == 14

    // DokitProgressTracker 的任务引导分组与 needShowNewUserGuide 的同一列表：第四项是 11 组
    fun isExtraTestGroupCode(statusCode: Int): Boolean = isTestGroupCode11(statusCode)

    // 以下分组码与用户类型码在下发配置中是隐藏的字符串
    private fun isHiddenCode(code: Int): Boolean = code.toString() == StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * This and each predicate below delegate to isHiddenCode. That compares the argument's decimal
     * text (1001 becomes "1001") with the string from StringDecoder.decode, so the result depends
     * only on the number passed in, not on the parameter's name.
     */
    fun isBlockedTestGroup(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isTestGroupCodeExtra(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isTestGroupCodeOther(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isShowRedPocketCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isShowRedPocketExtraCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isNewUserTipCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isNewUserTipAltCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isNewUserTipLateCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun isNewUserTipOtherCode(statusCode: Int): Boolean = isHiddenCode(statusCode)
    fun needShowUnlockSuccessSplash(rewardCount: Int): Boolean = isHiddenCode(rewardCount)
    fun isVipUser(userType: Int): Boolean = isHiddenCode(userType)
    fun isCommonPayUser(userType: Int): Boolean = isHiddenCode(userType)
    fun isNaturalUser(userType: Int): Boolean = isHiddenCode(userType)
    fun isAuditUser(userType: Int): Boolean = isHiddenCode(userType)
    fun isRestrictedUser(userType: Int): Boolean = isHiddenCode(userType)
}
