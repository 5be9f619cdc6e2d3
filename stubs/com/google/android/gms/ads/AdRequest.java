/*
 * Stand-in for the ad SDK's ad request, which is not rebuilt here: it carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
