package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

/**
 * Only plays the click and asks the platform for an interstitial; it does not start a game.
 */
final class MenuPlayListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame game;

    MenuPlayListener(final MenuScreen menu, final MainGame game) {
        this.menu = menu;
        this.game = game;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.buttonSound);
        this.game.showInterstitial();
        return true;
    }
}
