/*
 * Fixed game settings: the page address, the app and channel ids sent with it, and the config
 * endpoint, which is not final so Launch.start can point it at a local server.
 */
package com.ralvenor.huanling.application;

/**
 * 游戏配置
 */
public class Constants {
    /**
     * 游戏页面地址
     */
    public static final String WEB_GAME_URL = "https://game.example.com/index.html";
    /**
     * Both ids travel as the app_id and channel_id query parameters on the game page URL, as
     * ChannelTest checks.
     */
    public static final String APP_ID = "1001";
    public static final String CHANNEL_ID = "6140";
    /**
     * 游戏配置接口地址；启动器和测试把它指向本机的配置服务替身
     */
    public static String GAME_CONFIG_URL = "http://localhost:8080/game/config";
}
