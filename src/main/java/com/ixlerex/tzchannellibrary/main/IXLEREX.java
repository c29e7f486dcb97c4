/*
 * Wraps the UC game SDK in a process-wide singleton that an activity drives. onCreate builds a
 * main-thread handler and registers the event receiver. agree stores the activity and initialises
 * the SDK from an asset config, and when the SDK delivers event 1 the receiver posts Login. Login
 * and exit events go to the ISDKListener set by setListener. The receiver uses the handler and the
 * listener without null checks, so onCreate and setListener must run before agree.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.uc.gamesdk.UCGameSdk;

import com.ixlerex.tzchannellibrary.channelsdk.SDKInit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogOut;
import com.ixlerex.tzchannellibrary.channelsdk.SDKPay;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.util.AssetProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC SDK 调用接口类
 * 所有的UC SDK调用应该有UC SDK中调用
 * 这样方便管理以及代码结构清晰整洁
 *
 */
public class IXLEREX {

    /**
     * The instance is created lazily on the first getInstance call and kept for the life of the
     * process, so every activity that calls in shares one receiver and one listener.
     */
    private static IXLEREX instance = null;
    private Handler handler;
    /**
     * Only agree sets this, and Login passes it to the SDK, so calling Login before agree hands
     * the SDK a null activity.
     */
    private Activity activity;

    public static IXLEREX getInstance() {
        if (instance == null)
            instance = new IXLEREX();
        return instance;
    }

    private ISDKListener listener;

    public void setListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity) {
        // The handler is bound to the main looper, so Login, posted from the receiver, runs on the
        // UI thread whichever thread delivers the SDK event.
        handler = new Handler(Looper.getMainLooper());

        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);//监听sdk事件
    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onDestroy(Activity activity) {

        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
    }

    public void sdkInit(Activity activity) {
        // Values are read from the jiuyou_config.txt asset. SDKInit passes APP_ID through
        // Integer.parseInt, so it must be a decimal integer.
        AssetProperty property = new AssetProperty(activity, "jiuyou_config.txt");
        SDKInit.sdkInit(activity,
                property.getConfig("APP_ID", ""),
                property.getConfig("APP_KEY", ""));
    }

    /***
     * 同意后初始化SDK，初始化成功后自动登录
     *
     * @param activity
     */
    public void agree(Activity activity) {
        this.activity = activity;
        sdkInit(activity);
    }


    /**
     * 登录
     */
    public void Login() {
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void pay(Activity activity, String payParams) {
        SDKPay.pay(activity, payParams, new IPayListener() {
            @Override
            public void PaySuccess(String CpBillno) {
                listener.PaySuccess(CpBillno);
            }

            @Override
            public void PayFail(String CpBillno) {
                // The order number is dropped, and the listener gets an empty info string with the
                // fixed code 1005.
                listener.PayFail("",1005);
            }

            @Override
            public void PayCancel(String CpBillno) {
                listener.PayCancel();
            }

            @Override
            public void CallCarrierPay(String CpBillno) {
                listener.CallCarrierPay();
            }
        });
    }


    public void reportUserData(final Activity activity, String userInfo) {
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            jsonObject.optInt("is_reg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed(Activity activity) {
        // Starts the SDK exit flow instead of finishing the activity. The process ends when event
        // 15 reaches onExit, which kills it.
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                listener.exit();
            }
        });
    }


    /**
     * UC SDK 事件回调
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {
        // The SDK finds these handlers by the event number in @Subscribe, and none of them run
        // unless the receiver is registered, that is, between onCreate and onDestroy.
        @Subscribe(event = 1)
        private void onInitSucc() {
            //初始化成功
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Login();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            //初始化失败
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Only the sid is forwarded, as the user id. The user name and token are sent as empty
            // strings.
            listener.LoginSuccess(sid,"","");

        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            // The SDK's message is passed through with the fixed code 1004.
            listener.LoginFail(msg,1004);
        }

        @Subscribe(event = 15)
        private void onExit(String desc) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Ends the app by killing its own process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            //退出取消事件通知//取消退出
        }
    };


}
