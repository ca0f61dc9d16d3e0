/*
 * Hands each tap on the sound button to SoundButton.toggleSound, which plays the click and flips
 * the global mute state. The sprite follows because SoundButton.draw reads Assets.isMuted() every
 * frame.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.board.SoundButton;

final class SoundToggleListener extends ClickListener {
    final MenuScreen menu;

    SoundToggleListener(final MenuScreen menu) {
        this.menu = menu;
    }

    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        SoundButton.toggleSound();
        return true;
    }
}
