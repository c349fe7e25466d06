// Stand-in for Play Services' wearable listener service (not the real library): whoever carries a
// message from the phone hands it to a(m).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class w extends Service
{
    /** Message received. */
    public void a(final m message)
    {
    }

    @Override
    public IBinder onBind(final Intent intent)
    {
        // This returns null, unlike Play Services' listener service, which returns a binder to
        // deliver events.
        return null;
    }
}
