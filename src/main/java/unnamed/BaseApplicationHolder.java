/*
 * Holds the process Application for an ApplicationProvider: setApplication stores it in a public
 * field and both getters return that same object, one typed as Application and one as Context.
 * Until setApplication runs, both getters return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements ApplicationProvider {
    public Application application;

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        Application app = this.application;
        long now = System.currentTimeMillis();
        long cost = now - start;
        if (cost > 1712487196950L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return app;
    }

    @Override
    public final Context getApplicationContext() {
        // The Application itself is returned as the Context, not a separately derived context.
        long start = System.currentTimeMillis();
        Application app = this.application;
        long now = System.currentTimeMillis();
        long cost = now - start;
        if (cost > 1712487196950L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return app;
    }

    /**
     * Subclasses overriding this must call super, otherwise the getters keep returning the old
     * value.
     */
    @CallSuper
    @Override
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        this.application = application;
        long now = System.currentTimeMillis();
        long cost = now - start;
        if (cost > 1712487196950L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
