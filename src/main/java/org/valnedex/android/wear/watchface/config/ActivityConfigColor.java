/*
 * Opens a color picker for one of two colors kept in the shared "preferences" file. The caller
 * supplies both preference keys, their defaults and which color is edited, all as intent extras.
 * The edited color goes in as the picker's color and the other as its fixed color. Handling of the
 * selection goes to a ColorPickCallback tied to this activity.
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chiralcode.colorpicker.ColorPicker;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigColor extends Activity {
    ColorPicker colorPicker;
    Animation squashAnimation,fadeOutAnimation;
    SharedPreferences preferences;
    /**
     * These preference key names come from the launching intent, so one activity serves any pair
     * of colors.
     */
    String keyColorFG,keyColorBG;
    private int defaultColorFG,defaultColorBG;
    int target;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_color_picker);
        colorPicker=(ColorPicker)findViewById(R.id.color_picker);

        squashAnimation = AnimationUtils.loadAnimation(this, R.anim.squash);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        keyColorFG=getIntent().getExtras().getString("keyColorFG");
        keyColorBG=getIntent().getExtras().getString("keyColorBG");
        defaultColorFG=getIntent().getExtras().getInt("colorDefaultFG");
        defaultColorBG=getIntent().getExtras().getInt("colorDefaultBG");
        target=getIntent().getExtras().getInt("target");
        // The defaults from the intent apply only when a key has never been stored.
        int FG=  preferences.getInt(keyColorFG, defaultColorFG );
        int BG=  preferences.getInt(keyColorBG, defaultColorBG);
        // Target 1 edits the foreground color, otherwise the background color
        if (target==1) {
            colorPicker.setColor(FG);
            colorPicker.setColorFixed(BG);
        }
        else
        {
            colorPicker.setColor(BG);
            colorPicker.setColorFixed(FG);
        }
        colorPicker.setTarget(target);
        colorPicker.setOnSelectedListener(new ColorPickCallback(this));

    }
}
