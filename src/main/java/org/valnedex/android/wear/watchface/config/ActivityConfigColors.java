/*
 * Shows seven color rows and keeps each row's "#RRGGBB" value in step with the shared preferences.
 * onCreate fills rows 0 to 6 from KEY_COLOR_FG, KEY_COLOR_BG, KEY_COLOR_TEXT and the four
 * KEY_COLOR_CLOCK_* keys. A tap plays entryAnimation on the row's circle with a ColorsMenuListener
 * that holds the whole view holder. When a child activity finishes with RESULT_OK and a request
 * code from 30 to 36, the matching key is read again and written into row number code minus 30.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigColors extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        // The holder itself goes to the listener, not an index as on the per-row screens.
        entryAnimation.setAnimationListener(new ColorsMenuListener(this, viewHolder));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Codes pair with rows in a fixed way: 30 is row 0 (foreground), 31 is row 1 (background),
        // and so on up to 36, which is row 6 (digital clock). Any other code, or a result other
        // than RESULT_OK, leaves the list as it is.
        if (requestCode==30 && resultCode==RESULT_OK) {
            // preferences is fetched again before the read; it names the same "preferences" file
            // that the base activity opened.
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_FG", Color.WHITE );

            // Masking drops the alpha byte before formatting: a stored 0xFF00FFFF becomes 0x00FFFF
            // and shows as "#00FFFF".
            String FG = String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(0, FG);
            adapter.c();
        }

        if (requestCode==31 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_BG", Color.BLACK );

            String BG= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(1, BG);
            adapter.c();
        }

        if (requestCode==32 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_TEXT", Color.BLACK );

            String TEXT= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(2, TEXT);
            adapter.c();
        }

        if (requestCode==33 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_CLOCK_HOUR", Color.LTGRAY);

            String TEXT= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(3, TEXT);
            adapter.c();
        }

        if (requestCode==34 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_CLOCK_MINUTE",Color.WHITE);

            String TEXT= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(4, TEXT);
            adapter.c();
        }

        if (requestCode==35 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_CLOCK_SECOND",Color.WHITE);

            String TEXT= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(5, TEXT);
            adapter.c();
        }

        if (requestCode==36 && resultCode==RESULT_OK) {
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            int col= preferences.getInt("KEY_COLOR_CLOCK_DIGITAL",Color.CYAN);

            String TEXT= String.format("#%06X", 0xFFFFFF & col);
            adapter.setColorValue(6, TEXT);
            adapter.c();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_colors_title));
        // Values are set by index, so array_colors_name must list its seven names in the same
        // order as rows 0 to 6 below.
        String labels[]=getResources().getStringArray(R.array.array_colors_name);
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);


        // Each default applies only while its key has never been stored, and the defaults differ
        // per key; for example, the background falls back to black.
        int colFG=preferences.getInt("KEY_COLOR_FG", Color.CYAN);
        String FG= String.format("#%06X", 0xFFFFFF & colFG);
        adapter.setColorValue(0, FG);

        int colBG=preferences.getInt("KEY_COLOR_BG", Color.BLACK);
        String BG= String.format("#%06X", 0xFFFFFF & colBG);
        adapter.setColorValue(1, BG);

        int colT=preferences.getInt("KEY_COLOR_TEXT", Color.BLACK);
        String TEXT= String.format("#%06X", 0xFFFFFF & colT);
        adapter.setColorValue(2, TEXT);

        int colH=preferences.getInt("KEY_COLOR_CLOCK_HOUR", Color.LTGRAY);
        String HOUR= String.format("#%06X", 0xFFFFFF & colH);
        adapter.setColorValue(3, HOUR);

        int colM=preferences.getInt("KEY_COLOR_CLOCK_MINUTE", Color.WHITE);
        String MINUTE= String.format("#%06X", 0xFFFFFF & colM);
        adapter.setColorValue(4, MINUTE);

        int colS=preferences.getInt("KEY_COLOR_CLOCK_SECOND", Color.RED);
        String SECOND= String.format("#%06X", 0xFFFFFF & colS);
        adapter.setColorValue(5, SECOND);

        int colD=preferences.getInt("KEY_COLOR_CLOCK_DIGITAL", Color.CYAN);
        String DIGITAL= String.format("#%06X", 0xFFFFFF & colD);
        adapter.setColorValue(6, DIGITAL);


        // This is called once, after all seven values are set, rather than after each one.
        adapter.c();
    }
}
