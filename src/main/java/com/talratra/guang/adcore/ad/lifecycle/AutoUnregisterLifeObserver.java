/*
 * Lets subclasses receive lifecycle events and detaches itself on ON_DESTROY. It detaches from the
 * lifecycle given to setLifecycle, or from the event source's lifecycle when none was given.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer that removes itself from its lifecycle when the lifecycle ends.
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // An explicitly set lifecycle wins even when the event comes from another owner.
            Lifecycle current = lifecycle != null ? lifecycle : source.getLifecycle();
            current.removeObserver(this);
        }
    }
}
