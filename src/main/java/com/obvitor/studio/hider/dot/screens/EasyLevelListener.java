/*
 * Selects the first difficulty by storing level 1 through GamePrefs and on the menu, where
 * StartGameCallback reads it. It then highlights button index 0 and shows the easy best score.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GamePrefs;

final class EasyLevelListener extends ClickListener {
    final MenuScreen menu;

    EasyLevelListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.buttonSound);
        GamePrefs.setGameLevel(1);
        this.menu.level = 1;
        // The button index is zero-based, one less than the level.
        this.menu.highlightLevel(0);
        this.menu.levelIndicator.setNumber(GamePrefs.getBestScoreEasy());
        return true;
    }
}
