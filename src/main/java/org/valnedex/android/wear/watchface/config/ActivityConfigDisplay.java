/*
 * Shows nine on/off display options. Each label is rewritten from a boolean in the shared
 * preferences to read "<name> enabled" or "<name> disabled". A tap plays entryAnimation on the
 * row's circle with a DisplayToggleListener that holds the value from d(). The labels show the
 * stored values only as they were read in onCreate.
 */
package org.valnedex.android.wear.watchface.config;

import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigDisplay extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        int position = viewHolder.d();
        entryAnimation.setAnimationListener(new DisplayToggleListener(this, position));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_display_title));
        // The resource array sets the row count, but its first nine entries are replaced below. It
        // must therefore hold at least nine items, or the write to labels[8] throws
        // ArrayIndexOutOfBoundsException.
        String labels[]=getResources().getStringArray(R.array.array_display_name);
        // When unset, rows 0 to 5 and row 8 default to enabled, while rows 6 (border) and 7
        // (cosmetic) default to disabled.
        if (preferences.getBoolean("KEY_DISPLAY_BATTERY", true)) {


            labels[0]="Battery enabled";
        }
        else
        {
            labels[0]="Battery disabled";
        }
        if (preferences.getBoolean("KEY_DISPLAY_MEMORY", true)) {


            labels[1]="Memory enabled";
        }
        else
        {
            labels[1]="Memory disabled";
        }
        if (preferences.getBoolean("KEY_DISPLAY_DISK", true)) {


            labels[2]="Disk enabled";
        }
        else
        {
            labels[2]="Disk disabled";
        }
        if (preferences.getBoolean("KEY_DISPLAY_TEMPERATURE", true)) {


            labels[3]="Temperature enabled";
        }
        else
        {
            labels[3]="Temperature disabled";
        }
        if (preferences.getBoolean("KEY_DISPLAY_DAY", true)) {


            labels[4]="Day enabled";
        }
        else
        {
            labels[4]="Day disabled";
        }
        if (preferences.getBoolean("KEY_DISPLAY_SECOND", true)) {


            labels[5]="Second enabled";
        }
        else
        {
            labels[5]="Second disabled";
        }

        if (preferences.getBoolean("KEY_DISPLAY_BORDER", false)) {


            labels[6]="Border enabled";
        }
        else
        {
            labels[6]="Border disabled";
        }

        if (preferences.getBoolean("KEY_DISPLAY_COSMETIC", false)) {


            labels[7]="Cosmetic enabled";
        }
        else
        {
            labels[7]="Cosmetic disabled";
        }

        if (preferences.getBoolean("KEY_DISPLAY_GRADIENT", true)) {


            labels[8]="Gradient enabled";
        }
        else
        {
            labels[8]="Gradient disabled";
        }

        // The adapter gets the rewritten labels, so the resource text for the first nine rows is
        // never shown.
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);

    }
}
