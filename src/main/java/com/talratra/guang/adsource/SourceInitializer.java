/*
 * The constructor stores the name, the owner class and the factory class in one MemberInfo.
 * androidx.startup builds a subclass through its no-argument constructor and then calls create.
 * create completes the record with a modifiers code and a description, and hands it to
 * AdSourceManager.registerConfig.
 */
package com.talratra.guang.adsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.MemberInfo;
import unnamed.StringDecoder;

/**
 * Registers an ad source at the app's start (an androidx.startup Initializer that the manifest names), as
 * KuaishouSourceInitializer registers Kuaishou's: its name, its source (owner), its loaders' factory (type) and its
 * version (modifiers, desc).
 */
public abstract class SourceInitializer implements Initializer<Boolean> {

    /**
     * One record per initializer instance. The constructor fills three fields, and create must
     * fill the other two before the record is registered.
     */
    private final MemberInfo adSourceInfo = new MemberInfo();

    protected SourceInitializer(String name, Class<?> owner, Class<?> type) {
        adSourceInfo.name = name;
        adSourceInfo.owner = owner;
        adSourceInfo.type = type;
    }

    /** Registers the source with the version of the source modules (Kuaishou's too). */
    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        // Every subclass writes this same number, so all sources register under one version code.
        adSourceInfo.modifiers = 30002;
        adSourceInfo.desc = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdSourceManager.registerConfig(adSourceInfo);
        return Boolean.TRUE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // With no dependencies, androidx.startup may run these initializers in any order relative
        // to each other.
        return Collections.emptyList();
    }
}
