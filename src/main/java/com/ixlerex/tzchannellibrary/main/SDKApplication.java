package com.ixlerex.tzchannellibrary.main;

import android.app.Application;

public class SDKApplication extends Application {


    /**
     * No SDK work happens at application start; initialisation waits for IXLEREX.agree.
     */
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
