/*
 * Handles messages on the config path by turning their payload into a data map with i.a. The map
 * goes to WearConfig.mergeConfig once this service's own API client passes its ready check.
 * Messages on any other path are ignored. The client is created on the first matching message and
 * reused after that.
 */
package org.valnedex.android.wear.watchface.hud;

import android.os.Bundle;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.s;
import com.google.android.gms.wearable.w;

import java.util.concurrent.TimeUnit;

import org.valnedex.android.wear.watchface.config.WearConfig;

public class CustomWearableListenerService extends w implements m, n
{
    private k apiClient;

    @Override
    public void a(final com.google.android.gms.common.a connectionResult)
    {
    }

    @Override
    public void c(final int i)
    {
    }

    @Override
    public void b(final Bundle bundle)
    {
    }

    @Override
    public void a(final com.google.android.gms.wearable.m messageEvent)
    {
        if (messageEvent.a().equals("/hud_watch_face/config"))
        {
            final com.google.android.gms.wearable.i dataMap = com.google.android.gms.wearable.i.a(messageEvent.b());
            if (apiClient == null)
            {
                apiClient = new l(this).a((m) this).a((n) this).a(s.g).b();
            }
            // Connect synchronously if needed before pushing the config
            if (apiClient.d() || apiClient.a(30L, TimeUnit.SECONDS).b())
            {
                // Reached only when d() is true or the result of the bounded 30-second call
                // reports b() as true. Otherwise that message's config is dropped.
                WearConfig.mergeConfig(apiClient, dataMap);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // The client built for a message is let go with the service.
        if (apiClient != null)
        {
            apiClient.c();
        }
        super.onDestroy();
    }
}
