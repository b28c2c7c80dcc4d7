// Stand-in for the Audience Network SDK (not rebuilt here): just what the adapters call.
package com.facebook.ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Test mode is on once any test device has been added. */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static boolean isTestMode(Context context) {
        return !testDevices.isEmpty();
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
