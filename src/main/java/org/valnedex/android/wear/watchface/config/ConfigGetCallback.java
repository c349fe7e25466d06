/*
 * Handles the result of reading the config item. It passes the wrapped listener either an i built
 * from b() through j.a(...).a(), or a new empty i when b() is null.
 */
package org.valnedex.android.wear.watchface.config;

import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.wearable.b;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;

class ConfigGetCallback implements s {
    private final ConfigDataListener listener;

    public ConfigGetCallback(ConfigDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(r r) {
        onGetResult((b) r);
    }

    public void onGetResult(b getConfigDataItemResult) {
        // When this check is false, the listener is not called at all, so callers get no signal in
        // that case.
        if (getConfigDataItemResult.a().e()) {
            if (getConfigDataItemResult.b() != null) {
                i config = j.a(getConfigDataItemResult.b()).a();
                this.listener.onConfigReceived(config);
            } else {
                // item doesn't exist yet
                this.listener.onConfigReceived(new i());
            }
        }
    }
}
