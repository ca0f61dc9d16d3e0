package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

/**
 * Cycles the theme colour, saves it at once, and re-tints every coloured widget.
 */
final class ColorPickListener extends ClickListener {
    final MenuScreen menu;

    ColorPickListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        Assets.playSound(Assets.buttonSound);
        // The panel chooses the next index; it is stored and reused as palette index.
        final int n5 = this.menu.startPanel.nextColor();
        MenuScreen.colorIndex = n5;
        final Preferences preferences = Gdx.app.getPreferences("snake_rewind");
        preferences.putInteger("color_index", n5);
        // Flushes so the choice survives if the app is killed before leaving the menu.
        preferences.flush();
        // Re-applies the highlight so the chosen level picks up the new colour.
        this.menu.highlightLevel(this.menu.level - 1);
        this.menu.playButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.hintButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.colorButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.soundButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        return true;
    }
}
