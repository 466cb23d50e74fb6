/*
 * Handles a cloud command that may take a heap dump and queue it for upload. handleCommon gets the
 * first chance at the parsed params, and after that requests are throttled to one per five
 * minutes. If requested, the dump is written to DumpConfig.hprofPath. Once the file exists, it is
 * stored and a request carrying this object as payload is scheduled, and that request later reads
 * the file through getFilePaths.
 */
package unnamed;

import android.os.Debug;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HprofDumpTask extends ActionHandler implements UploadPayload {

    public File hprofFile = null;
    public long lastDumpTime = 0L;

    @Override
    public boolean handle(CloudMessage cloudMessage) throws JSONException {
        JSONObject jsonObject = new JSONObject(cloudMessage.params);
        if (handleCommon(jsonObject, cloudMessage)) {
            return true;
        }
        // 5 分钟内 hprof dump 不会超过一次
        if (System.currentTimeMillis() - lastDumpTime < 5 * 60 * 1000) {
            return false;
        }
        // The time is stamped before the path and file checks, so a failed attempt still starts
        // the five-minute (300000 ms) window.
        lastDumpTime = System.currentTimeMillis();

        boolean dumpHprof = jsonObject.optBoolean("", false);
        String hprofPath = DumpConfig.hprofPath;

        if (TextUtils.isEmpty(hprofPath)) {
            onFailure("", cloudMessage);
            return true;
        }

        if (dumpHprof) {
            try {
                // Dump errors are only printed, and the existence check below decides success.
                // Without the flag, a file already at the path is sent.
                Debug.dumpHprofData(hprofPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String reason = "";
        File hprofFile = new File(hprofPath);
        if(!TextUtils.isEmpty(hprofPath)) {
            reason = null;
        }
        if(!hprofFile.exists()) {
            reason = "";
        }
        if (!TextUtils.isEmpty(reason)) {
            onFailure(reason, cloudMessage);
            return true;
        }

        this.hprofFile = hprofFile;

        ImageRequest dumpRequest = new ImageRequest("log_heap_oom", 0, false, cloudMessage.commandId, this, null);
        dumpRequest.autoRemove = true;
        TaskScheduler.schedule(dumpRequest);
        return true;
    }

    @Override
    public List<String> getFilePaths() {
        List<String> fileList = new ArrayList<>(1);
        File file = this.hprofFile;
        if(file != null) {
            fileList.add(file.getAbsolutePath());
        }
        return fileList;
    }

    @Override
    public String getCategory() {
        return "";
    }

    @Override
    public String getName() {
        return getCategory();
    }
}
