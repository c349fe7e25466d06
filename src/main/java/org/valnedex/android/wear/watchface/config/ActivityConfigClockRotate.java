/*
 * Lists the clock rotation choices from the array_clock_rotate_name resource. A tap plays
 * entryAnimation on the row's circle with a RotateListener that holds the value from d(). Unlike
 * the thickness screen, it reads no stored value, so no row is marked as current. Pausing and
 * destroying each send a broadcast with this package and class name.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClockRotate extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        // Only this value travels to RotateListener; the label text is not passed.
        int position = viewHolder.d();
        entryAnimation.setAnimationListener(new RotateListener(this, position));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_clock_rotate_title));
        String labels[]= getResources().getStringArray(R.array.array_clock_rotate_name);
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        intent.setAction( "com.npi.wearminilauncher.APPCLOSED");
        intent.putExtra("package",getPackageName());
        intent.putExtra("activity", ActivityConfigClockRotate.class.getName());
        sendBroadcast(intent);
        super.onDestroy();

    }

    @Override
    protected void onPause() {

        // This is sent on pause as well as on destroy, so a normal close, which pauses first,
        // sends it twice.
        Intent intent = new Intent();
        intent.setAction( "com.npi.wearminilauncher.APPCLOSED");
        intent.putExtra("package",getPackageName());
        intent.putExtra("activity", ActivityConfigClockRotate.class.getName());
        sendBroadcast(intent);
        super.onPause();

    }
}
