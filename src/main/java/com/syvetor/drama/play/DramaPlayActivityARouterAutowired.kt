/*
 * Copies launch extras from the activity's intent into DramaPlayActivity's fields when ARouter
 * calls inject. Each field reads its own key and uses its current value as the default, so a
 * missing key or missing extras leaves that field unchanged. String fields are read from the
 * extras Bundle behind a null check, while int fields use Intent.getIntExtra, which handles absent
 * extras itself.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// ARouter finds this injector by the activity's class name, so the name must stay as it is.
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Looked up again on every inject call and stored in the field, replacing any earlier
        // value.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Smart-casts target for the assignments below; any other type throws ClassCastException
        // here.
        target as DramaPlayActivity

        // The null check is needed because extras!! would throw without it. Bundle.getString(key,
        // default) returns the default when the key is absent or maps to null, so dramaId keeps
        // its value in that case.
        target.dramaId = if(null == target.intent.extras) target.dramaId else target.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.dramaId)
        // No null check here: getIntExtra returns the default when there are no extras, so a from
        // of 0 with no matching extra stays 0.
        target.from = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.from)
        target.moduleName = if(null == target.intent.extras) target.moduleName else target.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleName)
        target.moduleOrder = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleOrder)
        target.searchKeywords = if(null == target.intent.extras) target.searchKeywords else target.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.searchKeywords)
        target.continueEntrance = if(null == target.intent.extras) target.continueEntrance else target.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.continueEntrance)
        target.dramaSourceType = target.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.dramaSourceType)

    }
}
