/*
 * Supplies the gz_dp_64 dimension, resolved through DimenResolver on every invocation.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

import unnamed.DimenResolver

object DramaBalanceView2Dp64 : () -> Float {

    override fun invoke(): Float {
        return DimenResolver.getDimension(R.dimen.gz_dp_64)
    }
}
