/*
 * Toggles the menu's hint panel on each tap, after the click sound; the panel's own visibility
 * decides whether hide or show is called.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

final class HintToggleListener extends ClickListener {
    final MenuScreen menu;

    HintToggleListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.buttonSound);
        // Both branches return true, so the tap is consumed either way.
        if (this.menu.hintPanel.isVisible()) {
            this.menu.hintPanel.hide();
            return true;
        }
        this.menu.hintPanel.show();
        return true;
    }
}
