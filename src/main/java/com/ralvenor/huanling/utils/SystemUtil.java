/*
 * Static device facts: the model and release string from Build, and a CPU name read from
 * /proc/cpuinfo.
 */
package com.ralvenor.huanling.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息
 */
public class SystemUtil {
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * /proc/cpuinfo 中的 CPU 名称，读不到为 null
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line that starts with either prefix wins, and later lines are not
                // read.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // Keeps the text after the first colon, trimmed, so "Hardware\t: abc" gives
                    // "abc"; a line with no colon comes back whole, trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no line matches or reading fails, so callers must handle null.
        return null;
    }
}
