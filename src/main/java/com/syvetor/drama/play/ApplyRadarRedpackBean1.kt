package com.syvetor.drama.play

class ApplyRadarRedpackBean1(private val owner: DramaPlayActivity) : ((String) -> Unit) -> Unit {
    override fun invoke(ra: (String) -> Unit) {
        ra.invoke((owner.presenter as DramaPlayPresenter).getProgressValue() ?: "")
    }
}
