/*
 * Reacts to a choice from the pause dialog: 1 returns to the menu, and any other value starts the
 * board's countdown and shows the pause icon again.
 */
package com.obvitor.studio.hider.dot.screens;

import com.obvitor.studio.hider.dot.resources.GameEventListener;

final class PauseDialogCallback implements GameEventListener {
    final GameScreen screen;
    private final MainGame game;

    PauseDialogCallback(final GameScreen screen, final MainGame game) {
        this.screen = screen;
        this.game = game;
    }

    public final void onOpened() {
    }

    public final void onSelect(final int choice) {
        if (choice == 1) {
            this.game.showMenu();
            return;
        }
        this.screen.board.startCountdown();
        this.screen.pauseButton.setVisible(true);
    }
}
