/*
 * Fills two fields of a DramaInnerBuyFragmentB, a string and a boolean, from its arguments bundle;
 * each read falls back to the field's current value when its key is missing.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/**
 * Injects the ARouter-autowired fields of [DramaInnerBuyFragmentB] from its arguments.
 */
class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {
  
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast fails for any other target type, and the fragment's arguments must be set before
    // inject runs, or the !! throws.
    target as DramaInnerBuyFragmentB
// Field, ARouter inject
    target.activityPageEntry = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.activityPageEntry)!!
// Field, ARouter inject
    target.isNewUser = target.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.isNewUser)
  }
  
}
