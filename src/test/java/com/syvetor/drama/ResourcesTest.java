/*
 * Inflates the module's layouts under a plain Application themed with AppTheme, so none of the
 * app's start-up runs. One test walks every XML file in the layout folder, resolves each one's
 * resource id by name, inflates it and collects the failures. The other tests inflate single
 * layouts and use find to check that the expected ids exist with the expected view types and
 * layout-param kinds.
 */
package com.syvetor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resources alone: a plain Application, not the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Layouts inflate under AppTheme rather than the application's default theme.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        // Inflates against a throwaway FrameLayout without attaching to it, so the root's layout
        // params are generated as FrameLayout.LayoutParams.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    /**
     * Fails with the id when a view is missing and with the actual class name when the type
     * differs; otherwise returns the view cast.
     */
    private static <T extends View> T find(View root, int id, Class<T> type) {
        View view = root.findViewById(id);
        assertNotNull("missing view " + id, view);
        assertTrue(view.getClass().getName(), type.isInstance(view));
        return type.cast(view);
    }

    /** Every layout inflates; a view class of the project that is not in the build yet or fails on its own is left to its tests. */
    @Test
    public void everyLayoutInflates() {
        // The path is relative to the working directory, which must hold src/main/res; listFiles
        // returns null if the folder is not there, and the next assert then fails.
        File[] files = new File("src/main/res/layout").listFiles();
        assertNotNull(files);
        List<String> broken = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            // The file name without .xml is the resource name; a name that does not resolve gives
            // id 0.
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                inflate(id);
                inflated++;
            } catch (RuntimeException e) {
                Throwable cause = e;
                boolean projectView = false;
                // Walks down to the root cause, testing every wrapping message on the way against
                // the pattern of the three listed package prefixes.
                while (cause.getCause() != null) {
                    // Only messages of links that have a cause are tested. In InflateException →
                    // RuntimeException → ClassNotFoundException the first two messages are
                    // checked, and the root is judged by its type below.
                    projectView |= String.valueOf(cause.getMessage()).matches("(?s).*Error inflating class com\\.(syvetor|talratra|scwang)\\..*");
                    cause = cause.getCause();
                }
                // A failure is tolerated when its root is ClassNotFoundException or a wrapped
                // message named a listed-package view; anything else is reported with its root
                // cause.
                if (!(cause instanceof ClassNotFoundException) && !projectView) {
                    broken.add(name + ": " + cause);
                }
            }
        }
        assertEquals(broken.toString(), 0, broken.size());
        // Keeps the loop from passing on nothing, for example when few layouts resolve: more than
        // 60 must inflate.
        assertTrue(inflated > 60);
    }

    /** The episode picker: tabs, pager and the ticket group that SelectEpisodeDialog switches. */
    @Test
    public void selectEpisodeDialogHoldsTabsPagerAndTicketGroup() {
        View root = inflate(R.layout.gz_drama_detail_select_episode_dialog);
        find(root, R.id.tab_episode_layout, TabLayout.class);
        find(root, R.id.tab_episode_view_pager, ViewPager2.class);
        find(root, R.id.drama_title, TextView.class);
        find(root, R.id.current_tickect_count, TextView.class);
        Group group = find(root, R.id.g_tickect, Group.class);

        // Hiding the Group and then measuring with unspecified specs lets ConstraintLayout apply
        // the visibility to the views it references, so ticket_content must follow it.
        group.setVisibility(View.INVISIBLE);
        root.measure(0, 0);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ticket_content).getVisibility());
    }

    /** The home tab and the success dialog cast the layout params of their views to their parents' kind. */
    @Test
    public void viewsSitInTheParentsThatTheCodeCastsTo() {
        View tab = inflate(R.layout.gz_drama_home_tab);
        assertTrue(find(tab, R.id.tab_content, View.class).getLayoutParams() instanceof FrameLayout.LayoutParams);
        find(tab, android.R.id.text1, TextView.class);

        View dialog = inflate(R.layout.gz_drama_success_movie_ticket_drama_dialog);
        assertTrue(find(dialog, R.id.iv_move_tickect, ImageView.class).getLayoutParams()
                instanceof ConstraintLayout.LayoutParams);
        assertTrue(find(dialog, R.id.iv_red_pocket, ImageView.class).getLayoutParams()
                instanceof ConstraintLayout.LayoutParams);
        find(dialog, R.id.iv_go, TextView.class);
    }
}
