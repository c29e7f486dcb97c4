/*
 * Loads assets/assets.txt into a shared static list, one trimmed non-blank line per entry,
 * replacing any earlier contents.
 */
package com.ralvenor.tzlibrary.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * assets/assets.txt 配表，一行一项
 */
public class ImgValues {
    /**
     * Shared and mutable; it holds whatever the last readAssetsTxt call loaded and is empty before
     * any call.
     */
    public static final List<String> values = new ArrayList<>();

    public static void readAssetsTxt(Context context) {
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        values.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("assets.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank and whitespace-only lines are skipped, and surrounding spaces are
                // stripped, so "  a.png " is stored as "a.png".
                if (!line.trim().isEmpty()) {
                    values.add(line.trim());
                }
            }
        } catch (IOException e) {
            // If the file is missing the list stays empty; a failure partway through keeps the
            // lines already added.
            e.printStackTrace();
        }
    }
}
