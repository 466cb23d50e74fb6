/*
 * When isNewTest is true, this callback asks ACompareLoadCenter's shared instance to preload four
 * pages for the given activity, one after another. When isNewTest is false, it returns without
 * doing anything.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class PreLoadDramaCallback3(private val activity: Activity) : (Boolean, Int) -> Unit {
    /**
     * newUserTestCode is part of the function type only and is never read, so the flag alone
     * decides the branch.
     */
    override fun invoke(isNewTest: Boolean, newUserTestCode: Int) {
        if (isNewTest) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Every page key comes from StringDecoder.decode, and all four calls pass the same
            // activity, so each preload is tied to that screen's context.
            ACompareLoadCenter.instance.preloadPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
            ACompareLoadCenter.instance.preloadPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
            ACompareLoadCenter.instance.preloadPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
            // This is the last preload. The callback then returns Unit without reporting whether
            // any preload succeeded.
            ACompareLoadCenter.instance.preloadPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )

        }
    }
}
