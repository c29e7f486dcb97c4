/*
 * Loads a key=value properties file from the app's assets once, in the constructor, and answers
 * lookups with a fallback value.
 */
package com.ixlerex.tzchannellibrary.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets 下 key=value 格式的配置文件
 */
public class AssetProperty {
    private final Properties properties = new Properties();

    public AssetProperty(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            properties.load(in);
        } catch (IOException e) {
            // A missing file only prints the trace, and the object still works with no entries, so
            // every getConfig call then returns its default.
            e.printStackTrace();
        }
    }

    public String getConfig(String key, String defaultValue) {
        // Absent keys give defaultValue, which may be null; a present key returns its stored text
        // even when that text is empty.
        return properties.getProperty(key, defaultValue);
    }
}
