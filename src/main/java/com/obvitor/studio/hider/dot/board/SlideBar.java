/*
 * Slides a full-screen-width level banner in from the left edge and back out again. show places it
 * one screen width to the left and makes it visible; act moves it 20 units per frame until offset
 * is 0. hide reverses the motion, and the bar becomes invisible once it is fully off screen.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

/**
 * 滑动条
 */
public final class SlideBar extends Actor {
    private static final float screenWidth = MainGame.screenWidth;

    private float barHeight;

    private float barY;

    private boolean entering;
    private float offset;
    private boolean leaving;

    /**
     * 创建隐藏的滑动条
     */
    public SlideBar() {
        entering = false;
        leaving = false;
        // Keeps a 720 to 140 aspect ratio while the sprite is stretched to the screen width; a
        // 720-wide screen gives 140.
        barHeight = screenWidth * 140 / 720.0f;
        barY = MainGame.screenHeight * 3 / 14f;
        setVisible(false);
    }


    /**
     * 显示
     */
    public final void show() {
        setVisible(true);
        entering = true;
        leaving = false;
        // Starts entirely left of the screen.
        offset = -screenWidth;
    }

    @Override
    public final void act(float delta) {
        if (entering) {
            // Per call, not scaled by delta; a 720-wide screen takes 36 frames to slide in.
            offset += 20;
            if (offset >= 0) {
                offset = 0;
                entering = false;
            }
        }
        if (leaving) {
            offset -= 20;
            // Clamped to one full width left of the screen, then hidden.
            if (offset <= -screenWidth) {
                offset = -screenWidth;
                setVisible(false);
                leaving = false;
            }
        }
        super.act(delta);
    }

    /**
     * 消失
     */
    public final void hide() {
        leaving = true;
        entering = false;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.levelTextSprite, offset, barY, screenWidth, barHeight);
    }
}
