/*
 * Shared colour ints that start at fixed defaults until CustomCanvasWatchFaceService's setters
 * replace them. accentColor copies primaryColor's default once, at class load.
 */
package org.valnedex.android.wear.watchface.hud;

import android.graphics.Color;

public class Palette
{
    public static int primaryColor = -14648577;
    public static int primaryDarkColor = -16290305;
    public static int accentColor = Palette.primaryColor;
    public static int alertColor = Color.RED;
    public static int secondaryColor = -3407872;
    public static int tertiaryColor = -5636096;
    public static int quaternaryColor = -8454144;
    public static int ambientColor = -11534336;
}
