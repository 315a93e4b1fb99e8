// Plain stand-in for the MSA device-id SDK (not served, native): what the SDK hands the listener.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    void shutDown();
}
