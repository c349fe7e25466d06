/*
 * Middle step of WearConfig.readConfig. It takes the string from b().a() of the result, builds a
 * wear URI for the config path with that string as authority, and starts a read. The read's result
 * goes to a ConfigGetCallback that wraps the same listener.
 */
package org.valnedex.android.wear.watchface.config;

import android.net.Uri;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.wearable.p;

final class ConfigUriLoader implements s {
    final k apiClient;
    final ConfigDataListener listener;

    ConfigUriLoader(k apiClient, ConfigDataListener listener) {
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public void a(r r) {
        onNodeFound((p)r);
    }

    public void onNodeFound(p getConnectedNodesResult) {
        String peerNodeId = getConnectedNodesResult.b().a();
        Uri uri = new Uri.Builder()
                .scheme("wear")
                //C'est ici qu'on definit le uri du noeud
                .path("/hud_watch_face/config")
                .authority(peerNodeId)
                .build();


        //On lit l'element de config de ce noeud
        com.google.android.gms.wearable.s.a.a(apiClient, uri)
                .a(new ConfigGetCallback(listener));
    }
}
