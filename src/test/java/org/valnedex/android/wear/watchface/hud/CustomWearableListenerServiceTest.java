/*
 * Checks that messages on the config path reach the listener service, are merged into the stored
 * config and are handed to a running face, while messages on other paths change nothing. The
 * face's renderer is subclassed so that applyConfig only records each config it gets in
 * faceReceived. stored() reads the config back through WearConfig.readConfig, so the assertions
 * see what a later reader would see.
 */
package org.valnedex.android.wear.watchface.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.r;
import com.google.android.gms.wearable.s;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.valnedex.android.wear.watchface.config.WearConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomWearableListenerServiceTest
{
    private final List<i> faceReceived = new ArrayList<>();
    private FaceHost host;
    private CustomWearableListenerService listener;
    private k phone;

    @Before
    public void start()
    {
        // applyConfig is overridden to record each delivery, so a test can count deliveries and
        // inspect the last one.
        host = new FaceHost(new HudRenderer(Robolectric.setupService(CustomCanvasWatchFaceService.class))
        {
            @Override
            protected void applyConfig(final i config)
            {
                faceReceived.add(config);
            }
        });
        listener = Robolectric.setupService(CustomWearableListenerService.class);
        phone = new l(App.getAppContext()).a(s.g).b();
        phone.a(1, TimeUnit.SECONDS);
    }

    @After
    public void stop()
    {
        host.stop();
    }

    /**
     * Takes two keys, so a test can give each message one key of its own and one key it shares
     * with another message.
     */
    private static m message(final String path, final String key, final int value, final String key2, final int value2)
    {
        final i map = new i();
        map.a(key, value);
        map.a(key2, value2);
        return new m(path, map.d());
    }

    /**
     * readConfig hands its result to a callback, and the one-element array carries it out of the
     * lambda. If the callback has not run by the time the method returns, the result is null.
     */
    private i stored()
    {
        final i[] config = new i[1];
        WearConfig.readConfig(phone, received -> config[0] = received);
        return config[0];
    }

    @Test
    public void phoneMessagesAreMergedIntoTheStoredConfigAndReachTheFace()
    {
        // Both messages set KEY_SHARED, first to 1 and then to 2. The later value must win in the
        // merged config, while KEY_A and KEY_B must both survive.
        listener.a(message("/hud_watch_face/config", "KEY_A", 1, "KEY_SHARED", 1));
        listener.a(message("/hud_watch_face/config", "KEY_B", 2, "KEY_SHARED", 2));

        final i config = stored();
        assertEquals(1, config.c("KEY_A"));
        assertEquals(2, config.c("KEY_B"));
        assertEquals(2, config.c("KEY_SHARED"));
        // Two messages must give exactly two deliveries to the face, and the second delivery is
        // checked against values from both messages.
        assertEquals(2, faceReceived.size());
        assertEquals(2, faceReceived.get(1).c("KEY_SHARED"));
        assertTrue(faceReceived.get(1).a("KEY_A"));
    }

    @Test
    public void otherPathsAreIgnored()
    {
        // The wrong path is tried twice, once through the listener and once through the phone
        // client; neither may reach the stored config or the face.
        listener.a(message("/elsewhere", "KEY_OTHER", 1, "KEY_OTHER2", 1));
        s.a.a(phone, r.a("/elsewhere").b());

        assertFalse(stored().a("KEY_OTHER"));
        assertTrue(faceReceived.isEmpty());
    }
}
