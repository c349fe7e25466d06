/*
 * Shared base for the list-style config screens. onCreate loads the list layout, the header, the
 * shared "preferences" file and entryAnimation, then registers this activity with the list as both
 * its click listener and its a(...) listener. Subclasses call super.onCreate first, then set the
 * header text and install a ColorListAdapter. They override a(ao) to start entryAnimation on the
 * tapped row's circle. All other callbacks here are empty, except b(int), which moves the header.
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.BoxInsetLayout;
import android.support.wearable.view.WearableListView;
import android.support.wearable.view.ah;
import android.support.wearable.view.al;
import android.support.wearable.view.ao;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.R;

public abstract class BaseConfigActivity extends Activity  implements
       ah,
        al{


    /**
     * The adapter is left null here; each subclass assigns it in its own onCreate.
     */
    protected ColorListAdapter adapter;
    protected WearableListView listView;
    protected Animation entryAnimation;
    protected SharedPreferences preferences;
    protected TextView header;

    @Override
    public void a(int i) {

    }

    @Override
    public void a(ao viewHolder) {

    }

    @Override
    public void a() {

    }

    @Override
    public void b(int i) {
        // Scroll the header away together with the list
        float translation = Math.min(-i, 0);
        // Math.min keeps the offset at or below zero: i = 30 moves the header up by 30 px, while i
        // = -10 leaves it at 0, so the header never drops below its place.
        header.setTranslationY(translation);
    }

    @Override
    public void c(int i) {

    }

    @Override
    public void d(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_config_list);
        header = (TextView) findViewById(R.id.header);
        listView = (WearableListView) findViewById(R.id.wearable_listview);
        // Every config screen uses this same "preferences" file.
        preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);

        ((BoxInsetLayout) findViewById(R.id.content)).setOnApplyWindowInsetsListener(new InsetsPaddingListener(this));

        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.squash_fast);

        listView.setHasFixedSize(true);
        listView.setClickListener(this);
        listView.a(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
