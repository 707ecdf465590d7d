package com.google.android.gms.common;

/** Stand-in for the Google Play services exception of that name, which is not rebuilt here. */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services are missing. Error code " + errorCode);
    }
}
