/*
 * Keeps a user id cached in memory and in an MMKV store, fills it from the component user service
 * when it is empty, and opens a login route through ARouter. The one shared instance is reached
 * through instance, which SingletonHolder creates. saveCachedValue writes the memory and MMKV
 * copies together, and getCachedValue loads from MMKV lazily.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class LoginManager private constructor() {

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    val initialized = AtomicBoolean(false)
    var mUserId: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    private var mCachedValue: String = ""

    // 拿缓存值，内存为空时从 MMKV 读取，没有就返回空
    fun getCachedValue(): String {
        // An empty string means "not yet loaded", so a store that holds no value is read again on
        // every call.
        if (mCachedValue.isEmpty()) {
            mCachedValue =
                MmkvHolder.getInstance()
                    .getMmkv(storeName)
                    .decodeString(storeKey, "") ?: ""
        }
        return mCachedValue
    }

    // 缓存为空时先写入组件中的值，再回调缓存值
    fun withCachedValue(block: (String) -> Unit) {
        // If the user service also gives no id, saveCachedValue ignores the empty string and block
        // still receives an empty value.
        if (getCachedValue().isEmpty()) {
            saveCachedValue(
                ComponentManager
                    .getInstance()
                    .getUserService()
                    .getUserId()
                    ?: "",
            )
        }
        block(getCachedValue())
    }

    fun saveCachedValue(userId: String) {
        // Empty ids are dropped, so this method never clears the memory or MMKV copy.
        if (userId.isNotEmpty()) {
            mCachedValue = userId
            MmkvHolder
                .getInstance()
                .getMmkv(storeName)
                .encode(storeKey, userId)
        }
    }

    fun removeUserLoginChangeListener(block: ((String) -> Unit)) {
        // Removal matches by equals, so pass the same function object that was added; a new lambda
        // with the same body will not match.
        listeners.remove(block)
    }

    fun openLogin() {
        // No navigation happens without a user id; the id is passed as the last extra.
        if (mUserId.isNullOrEmpty()) {
            return
        }
        ARouter
            .getInstance()
            .build(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
            .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)
            .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)
            .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), " ")
            .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)
            .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), mUserId)
            .navigation()
    }

    private fun getUserId(): String = ComponentManager.getInstance().getUserService().getUserId() ?: ""

    companion object {
        @JvmField
        val storeName: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

        @JvmField
        val storeKey: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

        @JvmStatic
        val instance: LoginManager = SingletonHolder.manager
    }

    object SingletonHolder {
        val manager: LoginManager = LoginManager()
    }

}
