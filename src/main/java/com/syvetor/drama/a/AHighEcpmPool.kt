/*
 * Holds a process-wide pool of four drama ad wrappers, created on the first getInstance call. All
 * wrappers share one load callback that forwards each load to every registered listener. loadAll
 * starts loading on each wrapper, and collectValidCaches merges their cache entries into one
 * sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.StringDecoder

class AHighEcpmPool private constructor() {


    private val dramas: MutableList<AHighEcpmDramaA> = mutableListOf()

    private val listeners = mutableListOf<(AHighEcpmDramaA) -> Unit>()

    /**
     * One shared lambda is given to every wrapper, so a listener added later still hears loads
     * from all units.
     */
    private val onAdLoaded = { adInfo: AHighEcpmDramaA ->
        listeners.forEach { listener ->
            listener(adInfo)
        }
    }

    init {
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
    }


    fun loadAll() {
        dramas.forEach { it.loadAd() }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls get the same pool.
         */
        private val instanceLazy = lazy { AHighEcpmPool() }

        fun getInstance(): AHighEcpmPool {
            return instanceLazy.value
        }
    }


    /**
     * Removal matches by equality, so pass the same lambda instance that was given to addListener.
     */
    fun removeListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.remove(listener)
    }

    fun addListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.add(listener)
    }


    fun collectValidCaches(): Set<ValidCache> {
        // sortedSetOf builds a TreeSet, so ValidCache must be comparable, and entries that compare
        // equal across units are kept once.
        val treeSet = sortedSetOf<ValidCache>()
        for (drama in dramas) {
            // The cache provider is queried once per wrapper, keyed by that wrapper's unit id.
            val validCaches = ComponentManager.getInstance().getCacheProvider().getValidCaches(drama.adUnitId, 6)
            if (!validCaches.isEmpty()) {
                treeSet.addAll(validCaches)
            }
        }
        return treeSet
    }
}
