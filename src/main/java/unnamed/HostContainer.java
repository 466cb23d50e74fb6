/*
 * Declares what a host must supply: UI-thread and posted execution, resources, the activity, the
 * feed ad container and the GL surface view, plus fullscreen and back-press switches.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import com.syvetor.basis.widget.FeedAdContainerView;

public interface HostContainer
{
    void runOnUiThread(Runnable runnable);
    void post(Runnable runnable);
    Resources getResources();
    Activity getActivity();
    FeedAdContainerView getFeedAdContainer();
    void enableOnBackPressed(boolean enable);
    GLSurfaceView getGlSurfaceView();
    void setFullscreen(boolean fullscreen);
    void setBackPressEnabled(boolean enable);
}
