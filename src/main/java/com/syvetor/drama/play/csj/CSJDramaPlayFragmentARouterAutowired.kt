/*
 * Injects route arguments into a CSJDramaPlayFragment for ARouter. inject casts the passed object,
 * then reads five values from the fragment's arguments bundle into its fields. Each read uses the
 * field's current value as the default when its key is absent. The bundle keys come from
 * StringDecoder.decode.
 */
package com.syvetor.drama.play.csj

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// ARouter looks this class up by its name to inject route arguments into CSJDramaPlayFragment.
class `CSJDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any object that is not a CSJDramaPlayFragment.
        val target = `object` as CSJDramaPlayFragment
        // The !! throws if the fragment was created without an arguments bundle.
        target.dramaId = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.dramaId)
        target.moduleName = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleName)
        target.moduleOrder = target.arguments!!.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleOrder)
        target.searchKeywords = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.searchKeywords)
        target.continueEntrance = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.continueEntrance)
    }

}
