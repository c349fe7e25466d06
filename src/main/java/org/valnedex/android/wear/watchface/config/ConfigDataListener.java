/*
 * Receives the config object that ConfigGetCallback delivers once a read completes.
 */
package org.valnedex.android.wear.watchface.config;

import com.google.android.gms.wearable.i;

public interface ConfigDataListener {
    void onConfigReceived(i config);
}
