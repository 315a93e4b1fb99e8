// Plain stand-in for the MSA device-id SDK (not served, native): this machine has no vendor id service, so the listener hears "not supported" with an empty OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    /** The result is given in the callback. */
    public static final int INIT_INFO_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }

            @Override
            public void shutDown() {
            }
        });
        return INIT_INFO_RESULT_DELAY;
    }
}
