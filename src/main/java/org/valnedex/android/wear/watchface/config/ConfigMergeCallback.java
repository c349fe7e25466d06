/*
 * Last read step of WearConfig.mergeConfig: given the config just read, it builds a fresh i,
 * passes it currentConfig and then newConfig through a(), and writes the result back.
 */
package org.valnedex.android.wear.watchface.config;

import com.google.android.gms.common.api.k;
import com.google.android.gms.wearable.i;

final class ConfigMergeCallback implements ConfigDataListener {
    final i newConfig;
    final k apiClient;

    ConfigMergeCallback(i newConfig, k apiClient) {
        this.newConfig = newConfig;
        this.apiClient = apiClient;
    }

    @Override
    public void onConfigReceived(i currentConfig) {
        i mergedConfig = new i();
        mergedConfig.a(currentConfig);
        mergedConfig.a(newConfig);
        WearConfig.writeConfig(apiClient, mergedConfig);
    }
}
