/*
 * Lets the user pick the clock needle thickness from ten rows labelled "0 px" to "9 px", and marks
 * the row that matches the stored "KEY_CLOCK_NEEDLES_THICKNESS" value. A tap plays entryAnimation
 * on that row's circle and hands a NeedlesThicknessAnimationListener the value from d(). Pausing
 * and destroying each send a broadcast with this package and class name.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClockNeedlesThickness extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        // Row i reads "i px" and is marked when the stored value equals i, so this value is passed
        // on unchanged as the row's number.
        int position = viewHolder.d();
        entryAnimation.setAnimationListener(new NeedlesThicknessAnimationListener(this, position));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_clock_needles_thickness_title));
        String labels[]=new String [10];
        for (int i=0;i<labels.length;i++)
        {
            labels[i]=i+" px";
        }
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);

        // With nothing stored yet the default 4 applies, so a first visit marks "4 px".
        int val=  preferences.getInt("KEY_CLOCK_NEEDLES_THICKNESS", 4);

        // Highlight the currently stored thickness
        for (int i=0;i<10;i++)
        {
            // A stored value outside 0 to 9 matches no row, so the loop ends without marking
            // anything.
            if (val ==i)
            {
                // The mark is a fixed color: masking 0x4F9FFF with 0xFFFFFF leaves it unchanged,
                // so the format yields "#4F9FFF".
                adapter.setColorValue(i, String.format("#%06X", 0xFFFFFF & 0x4F9FFF));
                adapter.c();
                listView.b(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {

        Intent intent = new Intent();
        intent.setAction( "com.npi.wearminilauncher.APPCLOSED");
        intent.putExtra("package",getPackageName());
        intent.putExtra("activity", ActivityConfigClockNeedlesThickness.class.getName());
        sendBroadcast(intent);
        super.onDestroy();

    }

    @Override
    protected void onPause() {


        Intent intent = new Intent();
        intent.setAction( "com.npi.wearminilauncher.APPCLOSED");
        intent.putExtra("package",getPackageName());
        intent.putExtra("activity", ActivityConfigClockNeedlesThickness.class.getName());
        sendBroadcast(intent);
        super.onPause();

    }
}
