/*
 * Handles the pause icon by playing a sound, pausing the board and then opening the pause dialog
 * with the current level.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

final class PauseButtonListener extends ClickListener {
    final GameScreen screen;

    PauseButtonListener(final GameScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.morphSound);
        this.screen.board.pause();
        // The level comes from GameScreen.start, so start must run before the first pause.
        this.screen.dialog.open(this.screen.selectedLevel);
        // Hidden while the dialog is open; PauseDialogCallback shows it again.
        this.screen.pauseButton.setVisible(false);
        return true;
    }
}
