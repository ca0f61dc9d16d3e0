/*
 * Android entry activity: it builds the libGDX game, handing it this activity as its int handler
 * along with the package name, and turns each int the game sends back into one ad call.
 */
package com.obvitor.studio.hider.dot;

import android.os.Bundle;
import ads.AdStandIn;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvitor.studio.hider.dot.resources.IntHandler;
import com.obvitor.studio.hider.dot.screens.MainGame;

/**
 * Launcher activity: starts the game and passes its ad requests (1 show banner, 2 show
 * interstitial, 3 hide banner) to the ads.
 */
public final class AndroidLauncher extends AndroidApplication implements IntHandler {
    private final AdStandIn ads = new AdStandIn();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new MainGame(this, getPackageName()), new AndroidApplicationConfiguration());
    }

    @Override
    public void onValue(int i) {
        // Codes other than 1, 2 and 3 fall through, so no ad call is made.
        switch (i) {
            case 1:
                ads.showBanner();
                break;
            case 2:
                ads.showInterstitial();
                break;
            case 3:
                ads.hideBanner();
                break;
        }
    }
}
