/*
 * Converts a JSON order string into UC SDK payment parameters and starts the SDK pay flow for the
 * given activity.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC SDK pay
 * <p>
 */
public class SDKPay {
    public static void pay(final Activity activity, String payParams, final IPayListener mListener) {

        try {
            // If the JSON is malformed it throws here, and the outer catch only logs it, so no
            // payment starts.
            JSONObject payInfo = new JSONObject(payParams);

            final Map<String, Object> payData = new HashMap<String, Object>();
            // optString returns an empty string for a missing key, so absent fields still reach
            // the SDK as empty values instead of failing.
            payData.put("callbackInfo", payInfo.optString("callbackInfo"));
            payData.put("notifyUrl", payInfo.optString("notifyUrl"));
            payData.put("amount", payInfo.optString("amount"));
            payData.put("cpOrderId", payInfo.optString("cpOrderId"));
            payData.put("accountId", payInfo.optString("accountId"));
            payData.put("signType", payInfo.optString("signType"));
            SDKParams sdkparams = new SDKParams();
            sdkparams.putAll(payData);
            sdkparams.put("sign", payInfo.optString("sign"));
            try {
                // Exceptions thrown by the SDK pay call are caught and printed here.
                UCGameSdk.defaultSdk().pay(activity, sdkparams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
