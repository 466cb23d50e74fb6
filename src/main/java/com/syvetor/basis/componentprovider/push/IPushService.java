package com.syvetor.basis.componentprovider.push;

/**
 * The push service that the account manager keeps (an outside service: it is asked nothing).
 */
public interface IPushService {
}
