/*
 * Draws a 140 by 140 help icon near the bottom of the screen and fades it by stepping the alpha of
 * a private tint in act. fadeIn starts from transparent, makes the icon visible and brightens it
 * by 0.02 per frame. fadeOut dims it by 0.03 per frame and hides it when the alpha reaches zero.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class FadeIcon extends Actor {
    private Color tint;
    private float iconY;
    private float iconX;
    private float alpha;
    private boolean fadingOut;
    private boolean fadingIn;

    /**
     * 淡入显示的图标
     *
     * @param tint Color
     */
    public FadeIcon(Color tint) {
        // The tint is its own copy, so fading does not change the Color that was passed in.
        this.tint = Color.valueOf("ffffffff");
        this.tint.set(tint);
        // Centres the 140-wide icon on the line at three eighths of the screen width.
        iconX = MainGame.screenWidth / 8f * 3 - 70;
        iconY = 4;
        setPosition(iconX, iconY);
        setSize(140, 140);
        setVisible(false);
    }

    /**
     * 淡入显示
     */
    public final void fadeIn() {
        fadingIn = true;
        fadingOut = false;
        setVisible(true);
        alpha = 0f;
    }


    /**
     * 设置图标渲染Color
     *
     * @param color Color
     */
    public final void setTint(Color color) {
        tint.set(color);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (fadingIn) {
            // One step per act call, regardless of delta; full opacity takes about 50 frames.
            alpha += 0.02;
            if (alpha > 1.0f) {
                alpha = 1.0f;
                fadingIn = false;
            }
            tint.a = alpha;
        }
        if (fadingOut) {
            alpha -= 0.03;
            if (alpha <= 0) {
                alpha = 0f;
                fadingOut = false;
                setVisible(false);
            }
            tint.a = alpha;
        }
    }

    /**
     * 淡出消失
     */
    public final void fadeOut() {
        // This sets only the flag, so the fade starts from whatever alpha the icon has now.
        fadingOut = true;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        // Rotation 0 and scale 1 make the centre origin (70, 70) have no visible effect.
        batch.draw(Assets.helpSprite, iconX, iconY, 70.0f, 70.0f, 140, 140, 1f, 1f, 0f);
    }
}
