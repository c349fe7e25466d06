/*
 * Base engine for the watch face. A render thread, started when the surface is created, calls
 * updateTime over and over. updateTime derives clock and fade values into the shared static state
 * and has the subclass's drawFrame paint an offscreen bitmap, which a(Canvas, Rect) then copies to
 * the surface. Visibility changes resume or pause that loop, register the time zone receiver and
 * manage the API client. Data events under the config path go to applyConfig. Ambient changes set
 * anti-aliasing and either hand alpha to FadeOutTask or FadeInTask or jump it straight to 0.
 * initBitmap must run before the first frame, and RenderThread's constructor makes sure it does.
 */
package org.valnedex.android.wear.watchface.hud;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.s;

import java.util.TimeZone;

public abstract class AbstractWatchFace extends android.support.wearable.watchface.b implements SharedPreferences.OnSharedPreferenceChangeListener, m, n, com.google.android.gms.wearable.d
{
    protected boolean muteMode;
    protected boolean lowBitAmbient;
    protected boolean burnInProtection;
    protected SharedPreferences preferences;
    /**
     * Built in the constructor with this engine passed as both its m and its n listener. Its
     * methods are called again when the face is shown and when it is hidden.
     */
    k googleApiClient;

    /**
     * The fields reached through this reference are static, so every engine and thread shares one
     * time, one alpha and one set of flags.
     */
    final WatchFaceState state;

    final BroadcastReceiver timeZoneReceiver;

    RenderThread renderThread;

    /**
     * Null until the first initBitmap call, and a(Canvas, Rect) needs it to be set.
     */
    private Bitmap bitmap = null;

    /**
     * drawFrame paints here. initBitmap binds it to the bitmap only if nothing has assigned it
     * already.
     */
    public Canvas canvas = null;

    /**
     * Guards both register and unregister, because unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    protected boolean receiverRegistered = false;

    protected AbstractWatchFace(final WatchFaceState state)
    {
        super(state);
        // Uses the application context, which getAppContext only returns once App.onCreate has
        // run.
        this.googleApiClient = new l(App.getAppContext()).a((m) this).a((n) this).a(s.g).b();
        this.timeZoneReceiver = new TimeZoneReceiver(this);
        this.state = state;
    }

    private void registerTimeZoneReceiver()
    {
        if (!this.receiverRegistered)
        {
            this.receiverRegistered = true;
            final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            App.getAppContext().registerReceiver(this.timeZoneReceiver, intentFilter);
        }
    }

    private void unregisterTimeZoneReceiver()
    {
        if (this.receiverRegistered)
        {
            this.receiverRegistered = false;
            App.getAppContext().unregisterReceiver(this.timeZoneReceiver);
        }
    }

    @Override
    public void a(final int interruptionFilter)
    {
        super.a(interruptionFilter);
        // Only INTERRUPTION_FILTER_NONE counts as mute. a() runs only when the mode actually
        // changes, so repeats of the same value do nothing.
        final boolean muteMode = interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE;
        if (this.muteMode != muteMode)
        {
            this.muteMode = muteMode;
            this.a();
        }
    }

    public abstract void drawFrame(final Canvas canvas);

    @Override
    public void a(final Canvas canvas, final Rect rect)
    {
        // Copies the whole offscreen bitmap at the origin. The rect is not used, so the bitmap
        // size fixed by initBitmap decides what gets covered.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public void a(final Bundle bundle)
    {
        super.a(bundle);
        // Both flags are false when the bundle lacks the key. lowBitAmbient later decides
        // anti-aliasing in a(boolean).
        this.lowBitAmbient = bundle.getBoolean("low_bit_ambient", false);
        this.burnInProtection = bundle.getBoolean("burn_in_protection", false);
    }

    @Override
    public void a(final com.google.android.gms.common.a connectionResult)
    {
    }

    @Override
    public void a(final com.google.android.gms.wearable.f dataEventBuffer)
    {
        try
        {
            for (final com.google.android.gms.wearable.e dataEvent : dataEventBuffer)
            {
                // Only events whose c() equals 1 and whose item path is exactly
                // /hud_watch_face/config reach applyConfig; all other events are skipped.
                if (dataEvent.c() == 1)
                {
                    final com.google.android.gms.wearable.g dataItem = dataEvent.b();
                    if (!dataItem.b().getPath().equals("/hud_watch_face/config"))
                    {
                        continue;
                    }
                    this.applyConfig(com.google.android.gms.wearable.j.a(dataItem).a());
                }
            }
        }
        finally
        {
            // Sits in finally, so c() is called on the buffer even when applyConfig throws.
            dataEventBuffer.c();
        }
    }

    /**
     * Called once per matching data event, in buffer order. It is protected and not final, so a
     * subclass can replace it.
     */
    protected void applyConfig(final com.google.android.gms.wearable.i dataMap)
    {
        for (final String key : dataMap.b())
        {
            if (dataMap.a(key))
            {
                dataMap.c(key);
            }
        }
    }

    public abstract void setAntiAlias(final boolean antiAlias);

    @Override
    public void a(final boolean inAmbientMode)
    {
        super.a(inAmbientMode);
        // Low-bit ambient draws without anti-aliasing while ambient. Otherwise setAntiAlias always
        // gets true.
        if (this.lowBitAmbient)
        {
            this.setAntiAlias(!inAmbientMode);
        } else
        {
            this.setAntiAlias(true);
        }
        if (inAmbientMode)
        {
            if (WatchFaceState.useFadeAnimation)
            {
                // A new fade thread starts on each entry into ambient, and the handle in shared
                // state is overwritten. Only the newest thread can therefore be interrupted
                // through it.
                state.animationThread = new Thread(new FadeOutTask(this));
                state.animationThread.start();
            } else
            {
                if (state.animationThread != null && state.animationThread.isAlive())
                {
                    state.animationThread.interrupt();
                }
                state.updateRequested = true;
                state.alpha = 0;
                this.updateTime();
                this.onSurfaceRedrawNeeded(this.getSurfaceHolder());
                this.renderThread.pauseRendering();
            }
        } else
        {
            // Leaving ambient always fades in, whatever useFadeAnimation holds.
            state.animationThread = new Thread(new FadeInTask(this));
            state.animationThread.start();
        }
    }

    @Override
    public void b()
    {
        super.b();
        // Redraws the bitmap with the current time before a() is called.
        this.updateTime();
        this.a();
    }

    public void initBitmap(final Rect rect)
    {
        TextHelper.resetTextPaint();
        // Only the first call sizes the bitmap and stores its width, height and centre. Later
        // calls, such as from a new RenderThread, keep the old bitmap and only reset the text
        // paint. Example: a 320x320 frame gives a centre of 160,160 and an ARGB_8888 bitmap of
        // 409,600 bytes.
        if (this.bitmap == null)
        {
            state.bitmapWidth = rect.width();
            state.bitmapHeight = rect.height();
            state.centerX = rect.exactCenterX();
            state.centerY = rect.exactCenterY();
            this.bitmap = Bitmap.createBitmap(state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            if (this.canvas == null)
            {
                this.canvas = new Canvas(this.bitmap);
            }
        }
    }

    @Override
    public void b(final Bundle bundle)
    {
        s.a.a(this.googleApiClient, this);
    }

    @Override
    public void c(final int cause)
    {
    }

    public void updateTime()
    {
        final long timeInMillis = System.currentTimeMillis();
        state.time.set(timeInMillis);
        // Milliseconds within the current second, 0 to 999; for example, 1234 ms gives 234.
        state.millisecond = (int) (timeInMillis % 1000L);
        // lastHour and lastMinute are only updated after drawFrame, so drawFrame sees true exactly
        // on the first frame of a new hour or minute. A stored -1 forces true.
        state.hourChanged = (state.time.hour != state.lastHour);
        state.minuteChanged = (state.time.minute != state.lastMinute);
        state.fullyOpaque = (state.alpha == 255);
        // The fade factors only move in the upper half of alpha. Alpha 192 gives fadeIn 0.5 and
        // fadeOut 0.5. Alpha 255 gives fadeIn 127/128 and fadeOut 1/128. Any alpha below 128 gives
        // 0 and 1.
        if (state.alpha >= 128)
        {
            state.fadeIn = (state.alpha - 128.0f) / 128.0f;
            state.fadeOut = (128.0f - (state.alpha - 128.0f)) / 128.0f;
        } else
        {
            state.fadeIn = 0.0f;
            state.fadeOut = 1.0f;
        }
        // Linear over the whole range; for example, alpha 51 gives scaleIn 0.2 and scaleOut 0.8.
        state.scaleIn = state.alpha / 255.0f;
        state.scaleOut = (255.0f - state.alpha) / 255.0f;
        this.drawFrame(this.canvas);
        state.lastHour = state.time.hour;
        state.lastMinute = state.time.minute;
    }

    @Override
    public void onCreate(final SurfaceHolder surfaceHolder)
    {
        super.onCreate(surfaceHolder);
        // Reset here so the first frame after creation counts as a new hour and minute and is
        // drawn fully opaque.
        state.time = new Time();
        state.lastHour = -1;
        state.lastMinute = -1;
        state.alpha = 255;
        this.preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy()
    {
        // Removed before the super call, so no preference change reaches an engine that is being
        // torn down.
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        this.unregisterTimeZoneReceiver();
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key)
    {
    }

    @Override
    public void onSurfaceCreated(final SurfaceHolder surfaceHolder)
    {
        super.onSurfaceCreated(surfaceHolder);
        // Builds a new thread for each surface, and its constructor runs initBitmap with the
        // surface frame. resetFrameTiming restores the static interval in case an earlier pause
        // left it at one day.
        this.renderThread = new RenderThread(this);
        this.renderThread.resetFrameTiming();
        this.renderThread.setRunning(true);
        this.renderThread.start();
    }

    @Override
    public void onSurfaceDestroyed(final SurfaceHolder surfaceHolder)
    {
        super.onSurfaceDestroyed(surfaceHolder);
        // Interrupts any long pause first. Once running is cleared, the thread leaves its loop
        // within about one frame interval and the join returns.
        this.renderThread.resetFrameTiming();
        boolean joining = true;
        this.renderThread.setRunning(false);
        // The join is retried after each interrupt, so this method only returns once the render
        // thread has ended.
        while (joining)
        {
            try
            {
                this.renderThread.join();
                joining = false;
            }
            catch (InterruptedException ex)
            {
            }
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible)
    {
        super.onVisibilityChanged(visible);
        if (visible)
        {
            this.googleApiClient.b();
            this.registerTimeZoneReceiver();
            // Picks up a time zone change that happened while the face was hidden. The lock keeps
            // the render thread from drawing a frame between clear and setToNow.
            synchronized (this.getSurfaceHolder())
            {
                state.time.clear(TimeZone.getDefault().getID());
                state.time.setToNow();
                // Forces the next frame to treat the hour and minute as changed and to rebuild its
                // texts, so a day that passed while hidden reaches the date.
                state.lastHour = -1;
                state.lastMinute = -1;
                state.updateRequested = true;
            }
            // Interrupts the day-long sleep left by pauseRendering, so frames resume at once.
            this.renderThread.resetFrameTiming();
        } else
        {
            // Only stretches the next sleep. The thread itself stays alive until the surface is
            // destroyed.
            this.renderThread.pauseRendering();
            this.unregisterTimeZoneReceiver();
            // Skipped when the client is null or its d() returns false.
            if (this.googleApiClient != null && this.googleApiClient.d())
            {
                s.a.b(this.googleApiClient, this);
                this.googleApiClient.c();
            }
        }
    }
}
