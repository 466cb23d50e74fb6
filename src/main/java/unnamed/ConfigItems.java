package unnamed;

import java.util.ArrayList;

public class ConfigItems {

    private ArrayList<DownloadEntry> items2;
    private ItemGroup config;

    public ArrayList<DownloadEntry> getName() {
        return items2;
    }

    public void setItems2(ArrayList<DownloadEntry> items2) {
        this.items2 = items2;
    }

    public void setConfig(ItemGroup config) {
        this.config = config;
    }

    public ItemGroup getItems(){
        return config;
    }
}
