/*
 * Draws a 320 by 128 banner near the bottom centre of the screen and fades it in or out by
 * changing the alpha of its own tint. fadeIn and fadeOut set direction flags and a starting alpha.
 * act then steps the alpha each frame, and hides the actor when a fade-out reaches zero.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class FadeBanner extends Actor {
    private float bannerY;
    private float bannerX;
    private Color tint;
    private boolean fadingOut;
    private boolean fadingIn;
    private float alpha;

    /**
     * 淡入显示的横幅
     *
     * @param tint Color
     */
    public FadeBanner(Color tint) {
        // A new Color receives a copy of the argument, so changing alpha here never touches the
        // caller's Color.
        this.tint = Color.valueOf("ffffffff");
        this.tint.set(tint);
        bannerX = (MainGame.screenWidth - 320.0f) / 2;
        bannerY = 4;
        // The banner is centred horizontally, 4 units above the bottom edge.
        setPosition(bannerX, bannerY);
        setSize(320, 128);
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
            // The step is per call and not scaled by delta; it takes about 50 frames to reach full
            // opacity.
            alpha += 0.02;
            if (alpha > 1.0f) {
                alpha = 1.0f;
                fadingIn = false;
            }
            tint.a = alpha;
        }
        if (fadingOut) {
            // Fading out is faster, about 34 frames from 1 to 0, and the banner is hidden only at
            // the end.
            alpha -= 0.03;
            if (alpha <= 0) {
                alpha = 0;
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
        fadingOut = true;
        fadingIn = false;
        alpha = 1.0f;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        // The origin is the centre of the 320 by 128 area; with scale 1 and rotation 0, this is a
        // plain unrotated draw.
        batch.draw(Assets.refreshSprite, bannerX, bannerY, 160.0f, 64.0f, 320.0f, 128.0f, 1f, 1f, 0f);
    }
}
