// Stand-in for the Audience Network SDK (not rebuilt here): just what the adapters call.
package com.facebook.ads;

/** There is no ad server here to register test devices with, so nothing is kept. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
