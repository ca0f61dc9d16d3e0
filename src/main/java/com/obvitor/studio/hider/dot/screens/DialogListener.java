/*
 * Turns a tap on the pause dialog into a choice by height: a low band closes it with 1 and a high
 * band closes it with 0, each with its own sound.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.board.ChoicePanel;
import com.obvitor.studio.hider.dot.resources.Assets;

final class DialogListener extends ClickListener {
    final GameScreen screen;

    DialogListener(final GameScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        // With a height of 1280, the low band is y below about 213 and the high band starts at
        // about 853 minus half the panel height. Taps between the bands are consumed but do
        // nothing.
        if (y < MainGame.screenHeight / 6.0f) {
            this.screen.dialog.close(1);
            Assets.playSound(Assets.doubleSquareSound);
            System.out.println("--------------restart");
        } else if (y > MainGame.screenHeight * 2.0f / 3.0f - ChoicePanel.panelHeight / 2.0f) {
            this.screen.dialog.close(0);
            Assets.playSound(Assets.morphSound);
            System.out.println("----------------dismiss");
        }
        return true;
    }
}
