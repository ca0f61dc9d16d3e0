/*
 * Handles a tap on the start panel by closing any open hint panel, closing the start panel, hiding
 * the best score and fading out the four menu buttons. The game itself is started by
 * StartGameCallback, which is registered on the same panel.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

final class MenuStartListener extends ClickListener {
    final MenuScreen menu;

    MenuStartListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.morphSound);
        if (this.menu.hintPanel.isVisible()) {
            this.menu.hintPanel.hide();
        }
        this.menu.startPanel.close();
        this.menu.levelIndicator.hide();
        this.menu.colorButton.fadeOut();
        this.menu.shareButton.fadeOut();
        this.menu.soundButton.fadeOut();
        this.menu.hintButton.fadeOut();
        return true;
    }
}
