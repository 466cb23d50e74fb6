/*
 * Gives empty bodies to the page-tracking pair and onAppResumed. A subclass implements the rest of
 * IMainBusinessService and overrides these three only if it needs them.
 */
package com.syvetor.basis.componentprovider.main

import unnamed.AbstractActivityDelegate

/**
 * A main business whose page tracking and app-resumed hook go to the analytics SDK
 * (Sensors: an outside service that records nothing here); the business gives the rest.
 */
abstract class SensorMainBusinessService : IMainBusinessService {

    override fun onTrackPage(delegate: AbstractActivityDelegate?) {
    }

    override fun onPageTracked(delegate: AbstractActivityDelegate?) {
    }

    override fun onAppResumed() {
    }
}
