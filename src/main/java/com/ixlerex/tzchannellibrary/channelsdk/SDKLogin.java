package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;

/**
 * UC SDK login
 * <p>
 */
public class SDKLogin {
    /**
     * Does nothing; login actually goes through IXLEREX.Login and the SDK login events.
     */
    public static void ucSdkLogin(Activity activity, final ILoginListener mListener) {
    }
}
