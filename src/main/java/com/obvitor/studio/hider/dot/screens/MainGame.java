/*
 * Application entry that sets the virtual screen size, then moves between the splash, menu and
 * game screens. The menu and game screens are each created once, on first use, and reused after
 * that. Platform requests go through the IntHandler as fixed integer codes.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.obvitor.studio.hider.dot.resources.IntHandler;

public final class MainGame extends Game {
    /**
     * Static so every stage and actor reads the same virtual size; create recomputes the width.
     */
    public static float screenWidth = 720.0f;
    public static float screenHeight = 1280.0f;
    private MenuScreen menuScreen;
    private GameScreen gameScreen;
    private IntHandler platform;
    public static String expectedPackage = "com.obvitor.studio.snake.rewind";
    private String packageName;

    public MainGame(final IntHandler platform, final String string) {
        this.platform = platform;
        this.packageName = string;
    }

    public final void showMenu() {
        if (this.menuScreen == null) {
            this.menuScreen = new MenuScreen(this);
        } else {
            // Only a repeat visit sends the banner code; the first call builds the menu instead.
            this.showBanner();
        }
        this.setScreen(this.menuScreen);
    }

    /**
     * The game screen is created once and restarted each time.
     */
    public final void startGame(final int level, final int colorIndex) {
        if (this.gameScreen == null) {
            this.gameScreen = new GameScreen(this);
        }
        this.platform.onValue(3);
        this.gameScreen.start(level, colorIndex);
        this.setScreen(this.gameScreen);
    }

    public final void showBanner() {
        this.platform.onValue(1);
    }

    public final void showInterstitial() {
        this.platform.onValue(2);
    }

    public final void create() {
        // Only starts when running under the expected package name
        if (expectedPackage.equals(this.packageName)) {
            // The height stays 1280 and the width follows the display's aspect ratio: a 1080×2340
            // display gives 1280×1080/2340 ≈ 590.8.
            screenWidth = screenHeight * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
            System.out.println("SCREEN_WIDTH:" + screenWidth);
            this.setScreen(new SplashScreen(this));
        }
    }
}
