/*
 * Maps URLs to files packaged in the app's assets and opens them as streams. init must run first,
 * because it supplies the Context and creates the path set that scanning, stop and openByUrl use.
 * With the filter off, a URL path is opened directly under assetRoot. With it on, preload scans
 * the asset tree on a background thread, and a URL opens only when its path ends with a scanned
 * entry.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetResourceLoader {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile AssetResourceLoader instance;
    private Context context;
    private String assetRoot = "";
    /**
     * Paths relative to assetRoot, filled by the scanning thread while openByUrl may iterate over
     * them; null until init.
     */
    private CopyOnWriteArraySet<String> assetPaths;
    private boolean stopped = false;
    private boolean useFilter = false;

    /**
     * Breadth-first walk below assetRoot: root entries first, then queued folders in order until
     * the queue empties or stop is called. An entry whose listing is empty counts as a file, so an
     * empty folder is recorded too. An IOException ends the walk and keeps whatever was already
     * added.
     */
    private AssetResourceLoader collectAssetPaths(final String assetRoot) {
        try {
            final LinkedList<String> allAssetPaths = new LinkedList<>();

            String[] fileList = context.getAssets().list(assetRoot);
            for (String fileName : fileList) {
                String path = TextUtils.isEmpty(assetRoot) ? fileName : assetRoot + File.separator + fileName;
                String[] subPaths = context.getAssets().list(path);
                if (subPaths.length == 0) {
                    // 文件直接添加
                    addAssetPath(path);
                } else {
                    // 文件夹
                    allAssetPaths.add(path);
                }
            }

            while (!allAssetPaths.isEmpty() && !stopped) {
                // 遍历当前文件夹下的所有文件
                String path = allAssetPaths.removeFirst();

                String[] fileList2 = context.getAssets().list(path);

                if (fileList2.length == 0) {
                    // 文件
                    addAssetPath(path);
                } else {
                    // 文件夹
                    for (String fileName : fileList2) {
                        String[] tmpRet = context.getAssets().list(path + File.separator + fileName);
                        if (tmpRet.length == 0) {
                            // 文件
                            addAssetPath(path + File.separator + fileName);
                        } else {
                            // 文件夹
                            allAssetPaths.add(path + File.separator + fileName);
                        }
                    }
                }
            }

        } catch (IOException ioException) {

        }
        return this;
    }

    public static AssetResourceLoader scanAssets(AssetResourceLoader instance, String assetRoot) {
        return instance.collectAssetPaths(assetRoot);
    }

    public static AssetResourceLoader getInstance() {
        if (instance == null) {
            synchronized (AssetResourceLoader.class) {
                if (instance == null) {
                    instance = new AssetResourceLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Strips everything up to and including the first "root/" in the path, e.g. root "web" and
     * "web/js/a.js" store "js/a.js"; with an empty root the path is stored unchanged.
     */
    private void addAssetPath(String path) {
        String realRoot = assetRoot + File.separator;
        if (!TextUtils.isEmpty(assetRoot)) {
            int index = path.indexOf(realRoot);
            if (index >= 0) {
                path = path.substring(index + realRoot.length());
            }
        }
        assetPaths.add(path);
    }

    private String toAssetPath(String url) {
        String path = "";
        try {
            path = new URL(url).getPath();
            if (path.startsWith("/")) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getAssetRoot(AssetResourceLoader instance) {
        return instance.assetRoot;
    }

    /**
     * Scans only with the filter on and the set still empty, so later calls after a scan has
     * filled the set start no thread. Returns at once, so openByUrl may meet a partly filled set.
     */
    public AssetResourceLoader preload() {
        if (!useFilter) {
            return this;
        }
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(AssetResourceLoader.this, getAssetRoot(AssetResourceLoader.this));
                }
            }).start();
        }
        return this;
    }

    public InputStream openAsset(String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
        }
        return null;
    }

    public AssetResourceLoader setAssetRoot(String assetRoot) {
        this.assetRoot = assetRoot;
        return this;
    }

    /**
     * Filtered openByUrl finds nothing until init resets the flag and preload scans again.
     */
    public void stop() {
        stopped = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    public AssetResourceLoader setUseFilter(boolean useFilter) {
        this.useFilter = useFilter;
        return this;
    }

    /**
     * A fresh empty set and a cleared stop flag, so this also rearms the loader after stop.
     */
    public AssetResourceLoader init(Context context) {
        this.context = context;
        assetPaths = new CopyOnWriteArraySet<>();
        this.stopped = false;
        return this;
    }

    public InputStream openByUrl(String url) {
        String path = toAssetPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (!useFilter) {
            if (TextUtils.isEmpty(assetRoot)) {
                return openAsset(path);
            }
            return openAsset(assetRoot + File.separator + path);
        }

        CopyOnWriteArraySet<String> tmpAssetPaths = assetPaths;
        if (tmpAssetPaths != null) {

            // The first entry in insertion order that the URL path ends with wins, matched as
            // plain text, e.g. path "static/js/app.js" matches stored "js/app.js" and opens
            // "web/js/app.js" under root "web".
            for (String assetPath: tmpAssetPaths) {
                if (path.endsWith(assetPath)) {
                    if (TextUtils.isEmpty(assetRoot)) {
                        return openAsset(assetPath);
                    }
                    return openAsset(assetRoot + File.separator + assetPath);
                }
            }

        }
        return null;
    }
}
