/*
 * Reacts to the result panel's choice: 1 returns to the menu, and any other value rewinds the
 * board and brings the pause icon back.
 */
package com.obvitor.studio.hider.dot.screens;

import com.obvitor.studio.hider.dot.resources.GameEventListener;

final class ResultPanelCallback implements GameEventListener {
    final GameScreen screen;
    private final MainGame game;

    ResultPanelCallback(final GameScreen screen, final MainGame game) {
        this.screen = screen;
        this.game = game;
    }

    /**
     * Hides the pause icon once the result panel has opened.
     */
    public final void onOpened() {
        this.screen.pauseButton.setVisible(false);
    }

    public final void onSelect(final int choice) {
        if (choice == 1) {
            this.game.showMenu();
            return;
        }
        // 0, the value ResultPanelListener sends for the upper band, lands here.
        this.screen.board.rewind();
        this.screen.pauseButton.setVisible(true);
    }
}
