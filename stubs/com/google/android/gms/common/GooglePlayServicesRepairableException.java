package com.google.android.gms.common;

/** Stand-in for the Google Play services exception of that name, which is not rebuilt here. */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int errorCode) {
        super("Google Play services need an update. Error code " + errorCode);
    }
}
