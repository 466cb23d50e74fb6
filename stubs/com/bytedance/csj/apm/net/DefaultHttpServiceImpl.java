// Stand-in for the ByteDance APM SDK bundled with CSJ (com.bytedance.csj.apm): its default network service; it sends nothing.
package com.bytedance.csj.apm.net;

import com.bytedance.services.apm.api.IHttpService;

public class DefaultHttpServiceImpl implements IHttpService {
}
