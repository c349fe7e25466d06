/*
 * Animations settings menu built from array_animations_name, with row 2 replaced by the stored
 * frame rate, 30 when unset, shown on two lines as "Frame rate\n(30 FPS)". A tap plays the shared
 * entry animation on the row's circle and passes the row position to an AnimationsMenuListener.
 * When a result with request code 10 and RESULT_OK comes back, row 2 is rebuilt from preferences
 * so it shows the newly stored rate.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimations extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {
        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new AnimationsMenuListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code or a cancelled result leaves the label as it was; the text format matches
        // onCreate, so both paths show the same string.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            final int fps = preferences.getInt("KEY_ANIMATIONS_FPS", 30);
            adapter.setLabel(2, "Frame rate\n(" + fps + " FPS)");
            adapter.c();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_title));

        String[] array = getResources().getStringArray(R.array.array_animations_name);
        // The resource array needs at least three entries, or this throws
        // ArrayIndexOutOfBoundsException.
        array[2] = "Frame rate\n(" + preferences.getInt("KEY_ANIMATIONS_FPS", 30) + " FPS)";

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimations.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimations.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
