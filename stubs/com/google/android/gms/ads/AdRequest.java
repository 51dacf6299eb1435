package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (no ad network here): only the members MainActivity uses.
 */
public class AdRequest
{
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
