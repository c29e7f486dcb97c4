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
            // Malformed JSON is only logged, so no pay call is made and no listener is notified.
            JSONObject payInfo = new JSONObject(payParams);

            final Map<String,String> data1 = new HashMap();
            // Missing keys become empty strings via optString, not null, so the SDK receives every
            // field even when absent.
            data1.put("callbackInfo", payInfo.optString("callbackInfo"));
            data1.put("notifyUrl", payInfo.optString("notifyUrl"));
            data1.put("amount", payInfo.optString("amount"));
            data1.put("cpOrderId", payInfo.optString("cpOrderId"));
            data1.put("accountId", payInfo.optString("accountId"));
            data1.put("signType", payInfo.optString("signType"));
            SDKParams sdkparams = new SDKParams();
            // The String map is copied into an Object map so it matches the parameter type putAll
            // expects.
            Map<String, Object> dddddd = new HashMap<String, Object>();
            dddddd.putAll(data1);
            sdkparams.putAll(dddddd);
            sdkparams.put("sign", payInfo.optString("sign"));
            try {
                // The listener passed in is never called here; results can only come from
                // elsewhere.
                UCGameSdk.defaultSdk().pay(activity, sdkparams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
