// Stand-in for the Audience Network SDK (not rebuilt here): just what the adapters call.
package com.facebook.ads;

public interface Ad {
}
