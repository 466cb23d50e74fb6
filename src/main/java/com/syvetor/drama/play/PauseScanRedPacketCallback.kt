/*
 * Pauses red-packet radar scanning only when the text is non-null and DataCenter reports
 * containing it; otherwise nothing happens.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

object PauseScanRedPacketCallback : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (text != null) {
            if (DataCenter.getInstance().containsText(text)) {
                RadarRedPacketsCenter.instance.pause()
            }
        }
    }
}
