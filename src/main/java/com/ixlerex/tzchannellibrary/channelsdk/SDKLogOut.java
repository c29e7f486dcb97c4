package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;

/**
 * UC SDK logout
 * <p>
 */
public class SDKLogOut {
    public static void ucSdkLogout(final Activity activity, final ILogOutListener mListener) {
        try {
            // The listener is never handed to the SDK, so completion arrives only through the exit
            // events registered in IXLEREX.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
