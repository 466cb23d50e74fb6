/*
 * Each call returns the lock-episode view found by id in the play activity, with no caching.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvDramaPlayLockEpisodeViewGetter(private val activity: DramaPlayActivity) : () -> View {
    override fun invoke(): View {
        return activity.findViewById(R.id.iv_drama_play_lock_episode)
    }
}
