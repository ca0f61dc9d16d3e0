/*
 * Draws an 80 by 80 pause icon in the top-left corner, inside a larger touch box.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class PauseIcon extends Actor {
    private float iconX;
    private float iconY;

    /**
     * 主菜单返回按钮
     */
    public PauseIcon() {
        iconX = 6;
        // The icon top sits 20 units below the top edge of the screen.
        iconY = MainGame.screenHeight - 20 - 80;
        // The 120 by 120 touch box starts 20 below and 20 left of the icon, so it extends 20
        // beyond each of its sides.
        setPosition(iconX - 20, iconY - 20);
        setSize(120, 120);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.pauseSprite, iconX, iconY, 80, 80);
    }
}
