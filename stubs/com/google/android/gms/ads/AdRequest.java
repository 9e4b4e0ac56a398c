/*
 * Stand-in for Google Mobile Ads, which no registry reached here serves: a request carries nothing,
 * since there is no ad network to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
