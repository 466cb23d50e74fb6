/*
 * Registers with ARouter under the web business path and returns a new DramaWebInterface on every
 * getWebInterface call, while init does nothing.
 */
package com.syvetor.drama.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.drama.web.DramaWebInterface
import unnamed.DWebPlugin

@Route(path = "/web_business/service/main")
class DramaWebBusinessService : IWebBusinessService {
    override fun init(context: Context?) {
    }

    override fun getWebInterface(): DWebPlugin {
        return DramaWebInterface()
    }
}
