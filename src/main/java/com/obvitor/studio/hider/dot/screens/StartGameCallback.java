/*
 * When the start panel reports a selection, starts the game with the menu's level and the current
 * static color index, both read at that moment.
 */
package com.obvitor.studio.hider.dot.screens;

import com.obvitor.studio.hider.dot.resources.GameEventListener;

final class StartGameCallback implements GameEventListener {
    final MenuScreen menu;
    private final MainGame game;

    StartGameCallback(final MenuScreen menu, final MainGame game) {
        this.menu = menu;
        this.game = game;
    }

    public final void onOpened() {
    }

    /**
     * choice is ignored; every selection starts the game.
     */
    public final void onSelect(final int choice) {
        this.game.startGame(this.menu.level, MenuScreen.colorIndex);
    }
}
