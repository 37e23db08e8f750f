/*
 * Sets up Umeng push in two stages. preInit only pre-configures with the app key and channel. init
 * re-enables the gated components, starts ACCS and fully initialises the common SDK. It then
 * installs logging handlers, registers the device, binds the stored user id as an alias, and
 * registers vendor channels in the main process only. Results are kept in SharedPreferences: the
 * device token under "registerUmeng" and the alias outcome under "umengType".
 */
package com.dorravo.feiba.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    /** First-stage init. */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    /** Full init — called after the privacy dialog has been accepted. */
    public static void init(Context context) {
        // Re-enable any push components that were toggled off before consent.
        PushComponentGate.enableAfterPrivacyAgreed(context);

        // Initialise Alibaba ACCS push service.
         try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The ACCS app key is the Umeng app key with a "umeng:" prefix, so key "abc" becomes
            // "umeng:abc". A failure in this block is printed and init continues with the Umeng
            // SDK.
            builder.setAppKey("umeng:" + PushConstants.APP_KEY);
            builder.setAppSecret(PushConstants.MESSAGE_SECRET);
            builder.setTag("default");
            AccsClientConfig config = builder.build();
            ACCSClient.init(context, config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化组件化基础库
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);

        // 初始化push推送服务
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Handlers are attached to the same singleton agent before register is called.
        pushAdvancedFunction(context);

        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
                // The token is stored only on success. On failure the earlier stored value is left
                // unchanged.
                SharedPreferencesUtils.putOrderData(context, "registerUmeng", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "register failure：--> code:" + s + ",desc:" + s1);
            }
        });

        // The alias is the userId read from the login preferences, with alias type "android".
        pushAgent.addAlias(SharedPreferencesUtils.getUserLogoData(context, "userId"), "android", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                FeibaLog.e(s);
                // "umengType" is first set to "true" and then cleared to "" when the message
                // contains "失败". Only a message without that word leaves it "true".
                SharedPreferencesUtils.putOrderData(context, "umengType", "true");
                if (s.contains("失败"))
                    SharedPreferencesUtils.putOrderData(context, "umengType", "");
            }
        });

        // Vendor channels are registered only in the main process. Other processes that run init
        // stop after the alias step.
        if (isMainProcess(context)) {
            // 注册各厂商推送通道
            registerDeviceChannel(context);
        }
    }

    private static void registerDeviceChannel(Context context) {
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        // This registrar takes an Application, so the application context is cast; the other
        // registrars take the plain context.
        HuaWeiRegister.register((Application) context.getApplicationContext());
        MeizuRegister.register(context, PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        VivoRegister.register(context);
    }

    public static boolean isMainProcess(Context context) {
        // The main-process check is delegated to the SDK's UMUtils helper.
        final boolean isMainProcess = UMUtils.isMainProgress(context);
        return isMainProcess;
    }

    /**
     * Installs message and notification-click handlers that log each push.
     */
    private static void pushAdvancedFunction(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);
        // Every override calls super first, so the SDK's default display, open, launch and dismiss
        // handling still runs, and then logs the raw payload.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                Log.i(TAG, "click dealWithCustomAction: " + msg.getRaw().toString());
            }
        };
        pushAgent.setNotificationClickHandler(clickHandler);
    }
}
