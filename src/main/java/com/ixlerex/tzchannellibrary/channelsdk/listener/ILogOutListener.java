/*
 * Callback with one method that the channel SDK layer calls when the user logs out.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

/**
 * 登出回调
 */
public interface ILogOutListener {
    void LogOutListener();
}
