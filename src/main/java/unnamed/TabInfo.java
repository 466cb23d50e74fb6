/*
 * Describes a tab: createFragment supplies its Fragment and title supplies its label text.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface TabInfo {
    public abstract Fragment createFragment();

    public abstract String title();
}
