/*
 * Turns a tap on the result panel into a choice by height, using the same bands and
 * ChoicePanel.panelHeight as the pause dialog. A tap below one sixth of the height closes the
 * panel with 1, and a tap above the upper threshold closes it with 0.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.board.ChoicePanel;
import com.obvitor.studio.hider.dot.resources.Assets;

final class ResultPanelListener extends ClickListener {
    final GameScreen screen;

    ResultPanelListener(final GameScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        if (y < MainGame.screenHeight / 6.0f) {
            this.screen.resultPanel.close(1);
            Assets.playSound(Assets.doubleSquareSound);
        } else if (y > MainGame.screenHeight * 2.0f / 3.0f - ChoicePanel.panelHeight / 2.0f) {
            this.screen.resultPanel.close(0);
            Assets.playSound(Assets.morphSound);
        }
        // Taps between the bands are still consumed.
        return true;
    }
}
