/*
 * Handles a tap on the color button by taking the next palette index from the start panel. It
 * stores that index in the shared static field and in the "snake_rewind" preferences that
 * MenuScreen reads when it is built. It then recolors the selected level button and the four menu
 * buttons.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.resources.Assets;

final class ColorPickListener extends ClickListener {
    final MenuScreen menu;

    ColorPickListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        Assets.playSound(Assets.buttonSound);
        MenuScreen.colorIndex = this.menu.startPanel.nextColor();
        final Preferences preferences = Gdx.app.getPreferences("snake_rewind");
        preferences.putInteger("color_index", MenuScreen.colorIndex);
        // flush commits the value so it is still there after a restart.
        preferences.flush();
        this.menu.highlightLevel(this.menu.level - 1);
        this.menu.shareButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.hintButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.colorButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.menu.soundButton.setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        return true;
    }
}
