/*
 * Delegates each tap to MainGame.showInterstitial, which passes its fixed code to the platform
 * handler, and reports every tap as handled.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

/**
 * Share button: plays the click and asks the platform for an interstitial.
 */
final class ShareButtonListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame game;

    ShareButtonListener(final MenuScreen menu, final MainGame game) {
        this.menu = menu;
        this.game = game;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        // The click sound plays before the platform request.
        Assets.playSound(Assets.buttonSound);
        this.game.showInterstitial();
        return true;
    }
}
