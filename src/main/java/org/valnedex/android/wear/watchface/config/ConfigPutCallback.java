/*
 * Completion callback for WearConfig.writeConfig; it casts the result to b and hands it to
 * onPutResult, which ignores it.
 */
package org.valnedex.android.wear.watchface.config;

import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.wearable.b;

final class ConfigPutCallback implements s {

    @Override
    public void a(r r) {
        onPutResult((b) r);
    }

    public void onPutResult(b putDataItemResult) {
        // The result of the write is ignored
    }
}
