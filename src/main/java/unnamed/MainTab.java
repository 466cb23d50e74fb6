/*
 * Mutable tab descriptor. The fragment is fixed at construction; title, visibility, selection,
 * text colours and icons are set later through setters.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** A tab of the main page: its fragment, title, colours and icons, and whether it is selected. */
public class MainTab {

    private final Fragment fragment;
    private String title;
    /**
     * Until they are set, visible and selected are false, title is null, and the colours and icons
     * are 0.
     */
    private boolean visible;
    private boolean selected;
    private int selectedTextColor;
    private int unselectedTextColor;
    private int selectedIcon;
    private int unselectedIcon;

    public MainTab(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Visibility is read through getVisible, not isVisible.
     */
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this tab's flag changes; nothing here clears the selection of other tabs.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
    }

    /**
     * Gives the same value as getUnselectedTextColor: the unselected colour is also the normal
     * one.
     */
    public int getNormalTextColor() {
        return unselectedTextColor;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * Gives the same value as getUnselectedIcon, under a second name.
     */
    public int getNormalIcon() {
        return unselectedIcon;
    }
}
