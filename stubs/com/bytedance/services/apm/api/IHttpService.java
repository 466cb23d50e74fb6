// Stand-in for the ByteDance APM SDK (com.bytedance.services.apm): the network service type that the app keeps (it calls no members).
package com.bytedance.services.apm.api;

public interface IHttpService {
}
