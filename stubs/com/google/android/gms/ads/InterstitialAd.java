package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's full-screen ad. There is no ad network here: loadAd answers the
 * listener with onAdFailedToLoad later on the main looper, no ad is ever loaded and show() shows
 * nothing.
 */
public class InterstitialAd
{
    private AdListener m_AdListener;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
        m_AdListener = adListener;
    }

    public void loadAd(AdRequest adRequest)
    {
        // Read the listener when the answer runs: MainActivity sets it after calling loadAd.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (m_AdListener != null)
                {
                    m_AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
