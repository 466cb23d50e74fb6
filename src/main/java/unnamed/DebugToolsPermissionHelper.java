/*
 * Requests one runtime permission, named by a decoded string, before adding debug entries. When it
 * is granted, two DebugModel entries, one from InformationDisplay and one that opens
 * SdkInformationDisplay, are added to the ad manager and shown through refresh. When it is denied
 * a toast is shown, preceded by an alert dialog if the permission is denied forever.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * @desc: 调试工具权限
 */
public class DebugToolsPermissionHelper {

    public static void requestDebugTools(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((shouldRequest, again) -> again.again(true)).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel debugModel1 = InformationDisplay.createDebugModel(activity);
                        DebugModel debugModel2 = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> SdkInformationDisplay.open(activity));
                        AdManagerProvider.getAdManager(AppHelper.getApplication()).addModel(debugModel1).addModel(debugModel2).refresh();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showCommonToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
