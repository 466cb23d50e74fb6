/*
 * Asks for a runtime permission and opens a debug panel only once it is granted. On grant, it
 * collects debug models from the debug helpers, and from the main component when it has one. It
 * adds them to a manager obtained for the application context and then refreshes it. On denial it
 * shows a toast, plus a dialog when the denial is permanent. The rationale step always asks again,
 * and the request screen is made full screen.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(Activity activity){
        // Both the permission name and every user-facing text here come from StringDecoder.decode.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void  onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        //提示永久拒绝才弹窗
                        if (!permissionsDeniedForever.isEmpty()) {
                            // The dialog appears only when at least one permission is denied
                            // forever; the toast is shown on every denial, including temporary
                            // ones.
                            AppHelper.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showCommonToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Each model is built with the calling activity, before any of them is
                        // registered.
                        DebugModel debugModelAPP = InformationDisplay.getAppInfoModel(activity);
                        DebugModel debugModelLocation = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel debugCreateJumpPage = new DebugCreateJump().getJumpPageModel(activity);
                        DebugModel debugCreateAD = new DebugCreateJumpAd().getJumpAdModel(activity);
                        DebugModel debugModelPhoneContact = InformationEdit.getPhoneContactModel(activity);
                        //第一个参数是application

                        DebugModelManager debugModelManager = AdManagerProvider.getAdManager(AppHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.createEditItem(activity)))//第二个参数是名字
                                .addModel(debugCreateAD)
                                .addModel(debugModelAPP)
                                .addModel(debugModelLocation)
                                .addModel(debugCreateJumpPage)
                                .addModel(debugModelPhoneContact)
                                .addModel(FunctionSwitch.getSwitchModel());
                        // The main component may return no router model; it is added only when
                        // present, and always after the fixed models, so it comes last.
                        DebugModel activityRouterModel =
                                ComponentManager.Companion.getInstance()
                                        .getMainComponent()
                                        .getDebugModel();
                        if (activityRouterModel != null) {
                            debugModelManager.addModel(activityRouterModel);// 切记先添加 再刷新
                        }
                        debugModelManager.refresh();//这里完成刷新
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }

}
