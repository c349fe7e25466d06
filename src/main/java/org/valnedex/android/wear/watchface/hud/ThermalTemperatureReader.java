package org.valnedex.android.wear.watchface.hud;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class ThermalTemperatureReader {
    private static final IntentFilter batteryFilter;
    private static StringBuffer pathBuffer;
    private static final File thermalDir;
    private static final float[] sensorScales;

    static {
        pathBuffer = new StringBuffer();
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        thermalDir = new File("/sys/class/thermal/");
        sensorScales = new float[]{0f, 0.95f, 0.95f};
    }

    /**
     * Converts temperature from Celsius to Fahrenheit
     */
    public static float toFahrenheit(final float temperature) {
        // For example, 25 gives 77.
        return 9f * temperature / 5f + 32f;
    }

    /**
     * Returns true if the current locale is US
     */
    public static boolean isUsLocale() {
        // Compares whole locale strings such as "en_US", so a locale with a variant does not
        // match.
        return Locale.getDefault().toString().equalsIgnoreCase(Locale.US.toString());
    }

    /**
     * Checks if the thermal zone is a tsens sensor zone
     */
    private static boolean isTsensZone(final String zone) {
        boolean result = false;

        // Both file readers share pathBuffer, so it is cleared before each path is built.
        pathBuffer.setLength(0);
        pathBuffer.append(zone);
        pathBuffer.append("/type");

        // The readers are closed even when readLine fails.
        try (final FileReader fReader = new FileReader(pathBuffer.toString());
             final BufferedReader bReader = new BufferedReader(fReader, 32)) {
            final String str = bReader.readLine();

            // An empty type file gives null and counts as not tsens; the match ignores case.
            result = (str != null) && str.toLowerCase().contains("tsens_tz");
        } catch (final IOException ignored) {
        }

        return result;
    }

    /**
     * Extracts battery temperature from system intent
     */
    public static float getBatteryTemperature() {
        float result = 0f;

        // A null receiver only fetches the last sticky battery broadcast; nothing stays
        // registered.
        final Intent batteryIntent = App.getAppContext().registerReceiver(null, batteryFilter);
        if (batteryIntent != null) {
            // The extra is in tenths of a degree, e.g. 312 gives 31.2; a missing extra or intent
            // yields 0.
            result = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }

        return result;
    }

    /**
     * Returns the value of the thermal zone sensor
     */
    private static String readTempValue(final String zone) {
        String result = null;

        pathBuffer.setLength(0);
        pathBuffer.append(zone);
        pathBuffer.append("/temp");

        try (final FileReader fReader = new FileReader(pathBuffer.toString());
             final BufferedReader bReader = new BufferedReader(fReader, 32)) {
            result = bReader.readLine();
        } catch (final IOException ignored) {
        }

        return result;
    }

    /**
     * Returns an average sensors temperature, or -1000 if no sensor could be read
     */
    public static float getAverageThermalTemperature() {
        float sum = 0f;
        int count = 0;

        final File[] zones = thermalDir.listFiles();
        if (zones != null) {
            for (final File zone : zones) {
                if (!zone.isDirectory()) {
                    continue;
                }

                final String zonePath = zone.getAbsolutePath();

                if (!isTsensZone(zonePath)) {
                    continue;
                }

                final String tempValue = readTempValue(zonePath);
                try {
                    // A null from an unreadable zone makes parseInt throw NumberFormatException, so
                    // that zone is skipped like non-numeric text.
                    sum += Integer.parseInt(tempValue);
                    count++;
                } catch (final NumberFormatException ignored) {
                }
            }
        }

        // Returns -1000 when no tsens zone gives a parsable integer, so callers can tell a missing
        // reading from a real one; raw values are averaged without unit conversion.
        return count > 0 ? (sum / count) : -1000;
    }
}
