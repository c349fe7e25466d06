/*
 * Frame rate picker whose rows are WearConfig.FPS_VALUES, each shown as the number plus " FPS".
 * After the adapter is set, the stored rate is matched against those values, and only the matching
 * row gets the highlight color string and is passed to listView.b. A tap plays the shared entry
 * animation on the row's circle and passes the row position, which indexes FPS_VALUES, to an
 * FpsSelectListener.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimationsFPS extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new FpsSelectListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_fps_title));

        // One label per value keeps row positions equal to FPS_VALUES indices; a value of 30
        // becomes "30 FPS".
        String[] array = new String[WearConfig.FPS_VALUES.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = WearConfig.FPS_VALUES[i] + " FPS";
        }

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);

        // Highlight the currently selected frame rate
        final int fps = preferences.getInt("KEY_ANIMATIONS_FPS", 30);
        // If the stored rate, 30 when unset, is not among FPS_VALUES, no row is highlighted.
        for (int i = 0; i < WearConfig.FPS_VALUES.length; i++) {
            if (fps == WearConfig.FPS_VALUES[i]) {
                adapter.setColorValue(i, String.format("#%06X", 0x4F9FFF));
                adapter.c();
                listView.b(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsFPS.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsFPS.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
