package com.ixlerex.tzchannellibrary.channelsdk.listener;

/**
 * 登录回调
 */
public interface ILoginListener {
}
