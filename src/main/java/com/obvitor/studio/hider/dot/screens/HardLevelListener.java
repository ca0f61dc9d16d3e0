/*
 * Selects the third difficulty by storing level 3 through GamePrefs and on the menu for the next
 * start. It then highlights button index 2 and shows the hard best score.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GamePrefs;

final class HardLevelListener extends ClickListener {
    final MenuScreen menu;

    HardLevelListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.buttonSound);
        GamePrefs.setGameLevel(3);
        this.menu.level = 3;
        // Index 2 is the last of the three level buttons, one less than the level.
        this.menu.highlightLevel(2);
        this.menu.levelIndicator.setNumber(GamePrefs.getBestScoreHard());
        return true;
    }
}
