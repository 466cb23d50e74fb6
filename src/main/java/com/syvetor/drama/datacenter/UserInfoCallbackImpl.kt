/*
 * Receives user info from the account service, writes it into MmkvJsonCache as a JSON object, and
 * then passes it to the caller's callback. Null info and errors return without invoking the
 * callback.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import org.json.JSONObject
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserInfoCallback

class UserInfoCallbackImpl(val callback: ((UserInfo2?) -> Unit)?) : UserInfoCallback {
    override fun onSuccess(userInfo: UserInfo2?) {
        if (userInfo == null) {
            return
        }
        val newCacheJson = JSONObject()
        newCacheJson.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        newCacheJson.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            JSONObject(JSON.toJSONString(userInfo))
        )
        // The cache is written before the callback runs, so code inside the callback already sees
        // the new entry.
        MmkvJsonCache.saveToCache(newCacheJson)
        callback?.invoke(userInfo)
    }

    override fun onError(s: String?) {

    }
}
