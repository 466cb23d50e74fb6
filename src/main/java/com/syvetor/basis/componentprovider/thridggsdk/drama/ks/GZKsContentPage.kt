/*
 * The service returns a ContentPage wrapping a fragment, and the app supplies the listeners. Most
 * listener methods have empty default bodies, so implementers override only what they need.
 * onVideoPlayStart, isEpisodeLocked, showAdIfNeeded and onRewardArrived have no body and must
 * always be written.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment
import unnamed.DramaInfo
import unnamed.TubeInfo

/**
 * The Kuaishou drama page (KS content SDK) as the app sees it: the page it shows, and the
 * listeners of its page steps, its video and its locked episodes.
 */
interface GZKsContentPage {

    /** A loaded page: the fragment that shows it. */
    interface ContentPage {
        val fragment: Fragment
    }

    /**
     * The drama page's steps, with the drama and episode that it shows; and, on the tube (drama list)
     * page, the drama that the user picks in it.
     */
    interface PageListener {
        fun onPageEnter(ksDrama: DramaInfo?) {}
        fun onPageLeave(ksDrama: DramaInfo?) {}
        fun onPageResume(ksDrama: DramaInfo?) {}
        fun onPagePause(ksDrama: DramaInfo?) {}
        fun onTubeClick(tube: TubeInfo?) {}
    }

    /** The episode video's steps. */
    interface VideoListener {
        fun onVideoPlayStart(ksDrama: DramaInfo?)
        fun onVideoPlayPaused(ksDrama: DramaInfo?) {}
        fun onVideoPlayResume(ksDrama: DramaInfo?) {}
        fun onVideoPlayCompleted(ksDrama: DramaInfo?) {}
        fun onVideoPlayProgress(ksDrama: DramaInfo?, position: Int, duration: Int) {}
        fun onVideoPlayError(ksDrama: DramaInfo?, what: Int, extra: Int) {}
    }

    /** Locked episodes: whether one is locked, and the ad that unlocks it. */
    interface InteractListener {
        fun isEpisodeLocked(ksDrama: DramaInfo?): Boolean
        /**
         * The callback may be null. When one is given, an implementation reports the outcome
         * through onRewardArrived or onRewardFail.
         */
        fun showAdIfNeeded(activity: Activity?, ksDrama: DramaInfo?, callback: RewardCallback?)

        /** Told when the reward (the unlock) arrived, or that it did not. */
        interface RewardCallback {
            fun onRewardArrived()
            // Has an empty default, so a callback that ignores failures need not override it.
            fun onRewardFail(errorCode: Int) {}
        }
    }
}
