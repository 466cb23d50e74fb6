/*
 * Replaces the manifest's application in tests, readying Utils and the preference stores before
 * DramaApplication's own start runs.
 */
package com.syvetor.main;

import com.blankj.utilcode.util.Utils;

import unnamed.PreferenceStore;

/**
 * The Application that Robolectric makes for the manifest's DramaApplication ("Test" + its name, same package).
 * On a device blankj's UtilsFileProvider hands Utils the Application before onCreate; Robolectric starts no
 * providers, so Utils (and AppHelper.getApplication() through it) would still give an earlier test's
 * Application, and PreferenceStore's static map that Application's stores. This hands Utils this one and lets
 * the stores be opened anew, as a fresh process has them, then starts as DramaApplication does.
 */
public class TestDramaApplication extends DramaApplication {

    @Override
    public void onCreate() {
        // Both steps come before super.onCreate, so that the start already finds this Application
        // and empty stores.
        Utils.init(this);
        PreferenceStore.clearAppStores();
        super.onCreate();
    }
}
