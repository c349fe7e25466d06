/*
 * Keeps a static reference to the application context, set in onCreate. getAppContext returns null
 * before that runs.
 */
package org.valnedex.android.wear.watchface.hud;

import android.app.Application;
import android.content.Context;

public class App extends Application
{
    private static Context appContext;

    public static Context getAppContext()
    {
        return appContext;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        appContext = this;
    }
}
