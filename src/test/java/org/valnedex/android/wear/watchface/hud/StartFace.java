/*
 * Takes the face engine by hand through the same callbacks as FaceHost. It saves one frame, then a
 * second frame after a further engine call, and tears the engine down. It then draws the settings
 * menu's window into a bitmap and saves that too. The battery broadcast goes first so the face has
 * values to show, and each face frame is compressed while holding the screen object's lock.
 */
package org.valnedex.android.wear.watchface.hud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.wearable.watchface.i;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.valnedex.android.wear.watchface.config.ActivityConfigMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: does the Wear host's part for the watch face and its settings entry, and saves what
 * the screen shows as PNGs under target/. It asserts nothing. Run: mvn -q test -Dtest=StartFace
 */
@RunWith(RobolectricTestRunner.class)
public class StartFace
{
    @Test
    public void start() throws Exception
    {
        // The watch's sticky battery broadcast: 76 %, 31.2 degrees.
        App.getAppContext().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 76).putExtra("scale", 100).putExtra("temperature", 312));

        final CustomCanvasWatchFaceService service = Robolectric.setupService(CustomCanvasWatchFaceService.class);
        final HudRenderer face = (HudRenderer) service.onCreateEngine();
        final i.Screen screen = (i.Screen) face.getSurfaceHolder();
        face.onCreate(screen);
        face.onSurfaceCreated(screen);
        face.onVisibilityChanged(true);
        // One second gives the render thread time to draw frames before the first save.
        Thread.sleep(1000);
        save(screen, screen.bitmap, "face-interactive.png");
        face.a(true);
        // 200 ms lets frames follow the previous call before the second image is saved.
        Thread.sleep(200);
        save(screen, screen.bitmap, "face-ambient.png");
        face.onVisibilityChanged(false);
        face.onSurfaceDestroyed(screen);
        face.onDestroy();

        // A separate activity, built and made visible so that its decor view has a laid-out size
        // to draw at.
        final Activity menu = Robolectric.buildActivity(ActivityConfigMenu.class).setup().visible().get();
        final View window = menu.getWindow().getDecorView();
        // The bitmap matches the decor view's size, and the view is drawn into it here on the
        // test's own thread.
        final Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        save(shot, shot, "settings-menu.png");
    }

    /**
     * lock is the object held while compressing: the screen for face frames, and the bitmap itself
     * for the menu shot, which only this thread draws.
     */
    private static void save(final Object lock, final Bitmap bitmap, final String name) throws IOException
    {
        // The path is relative to the working directory, and target/ must already exist, or
        // FileOutputStream throws.
        final File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            synchronized (lock)
            {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
