/*
 * Mutable holder pairing a name with a DownloadEntry list; the list reference is stored and
 * returned as given.
 */
package unnamed;

import java.util.ArrayList;

public class ItemGroup {

    private String name;
    private ArrayList<DownloadEntry> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<DownloadEntry> items) {
        this.items = items;
    }

    public ArrayList<DownloadEntry> getItems() {
        return items;
    }
}
