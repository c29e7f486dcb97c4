package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

/**
 * UC SDK的初始化类
 */
public class SDKInit {


    /**
     * UC SDK init
     *
     * <p>
     * u can set other params,pls see the api doc
     *
     * @param activity
     * @param appId
     * @param appKey

     */
    public static void sdkInit(final Activity activity, String appId, String appKey) {
        ParamInfo param = new ParamInfo();
        // Throws NumberFormatException when the configured id is empty or not numeric, so the
        // default "" from the config file fails here.
        param.setGameId(Integer.parseInt(appId));
        param.setOrientation(UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", param);
        //用于控制是否在 SDK 初始化的时候申请所需权限，默认为 true，设置为 false 将由 CP 游戏自行处理。
        sdkParams.put("game_had_request_permission", false);

        try {
            // A missing activity only prints a stack trace; initialisation then silently does not
            // happen and no init-success event follows.
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
}
