/*
 * Requests a runtime permission for the stored activity. Once it is granted, a debug model holding
 * an information-edit item is added to the debug manager, which is then refreshed. On denial a
 * toast is shown, plus an alert when a permission was denied permanently. A separate static helper
 * maps the device identifier to one of several fixed labels.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionHelper {

    private Activity activity;
    
    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
    
    public void requestPermission() {
        // The rationale callback always asks to request again, and the request screen is themed
        // full screen.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            
            @Override
            public void onGranted(List<String> granted) {
                DebugModelManager adManager = AdManagerProvider.getAdManager(AppHelper.getApplication());
                DebugModel debugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.create(activity));
                adManager.addModel(debugModel).refresh();
            }
            
            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // The alert appears only for permanent denials, while the toast shows on every
                // denial.
                if (!deniedForever.isEmpty()) {
                    AppHelper.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.showCommonToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    public static String getNetworkType() {
        // Compares the identifier against fixed values in order, the second being
        // ChannelConfig.channelId, and the first match picks the label. No match, or a null
        // identifier, gives an empty string.
        String chnnelKey = DeviceInfoHelper.getDeviceIdentifier(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(chnnelKey)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ChannelConfig.channelId.equals(chnnelKey)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(chnnelKey)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(chnnelKey)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return "";
        }
    }
}
