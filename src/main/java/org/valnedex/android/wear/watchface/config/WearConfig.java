/*
 * Holds the choice tables and the entry points for reading, writing and merging the config. A
 * merge is a chain of asynchronous steps. readConfig starts a request whose result goes to
 * ConfigUriLoader, which reads the config item. ConfigGetCallback then hands the item to
 * ConfigMergeCallback, which combines it with the new values and calls writeConfig. Nothing waits
 * for the write to finish.
 */
package org.valnedex.android.wear.watchface.config;

import android.graphics.Color;

public final class WearConfig {


    /**
     * PERIOD_LABELS and PERIOD_VALUES are parallel by index, so "Never" pairs with 61. Keep both
     * at the same length.
     */
    public static final String[] PERIOD_LABELS = { "Never", "60s", "42s", "30s", "15s", "10s", "5s", "3s", "2s", "1s" };
    public static final int[] PERIOD_VALUES = { 61,60,42,30,15,10,5,3,2,1 };
    public static final int[] FPS_VALUES = { 35, 30,29,25,24,20,15,10,5};
    private static float lastValue=0;
    /**
     * parseColorName lowercases its input first, so "Red" is looked up as "red".
     */
    public static final int DEFAULT_COLOR = parseColorName("Red");

    private static int parseColorName(String colorName) {
        return Color.parseColor(colorName.toLowerCase());
    }

    //Merge le nouveau DataMap avec le DataMap de la montre
    public static void mergeConfig(
            com.google.android.gms.common.api.k apiClient,
            com.google.android.gms.wearable.i newConfig) {
        WearConfig.readConfig(apiClient, new ConfigMergeCallback(newConfig, apiClient));

    }

    public static void readConfig(
            com.google.android.gms.common.api.k apiClient,
            ConfigDataListener listener) {

        com.google.android.gms.wearable.s.c.a(apiClient).a(
                new ConfigUriLoader(apiClient, listener));

    }

    public static void writeConfig(
            com.google.android.gms.common.api.k apiClient,
            com.google.android.gms.wearable.i config) {
        // This is the same path ConfigUriLoader reads, so a write and a later read meet on one
        // item.
        com.google.android.gms.wearable.r request = com.google.android.gms.wearable.r.a("/hud_watch_face/config");
        request.a().a(config);

        com.google.android.gms.wearable.s.a.a(
                apiClient, request.b())
                .a(new ConfigPutCallback());
    }
}
