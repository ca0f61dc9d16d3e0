/*
 * An initially hidden 100-unit actor near the lower right that draws the share sprite in a tint.
 * fadeIn and fadeOut set flags, and each act call then steps the tint's alpha toward 1 or 0.
 * fadeOut hides the actor again once alpha reaches 0.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class FadeSprite extends Actor {

    /**
     * Color.valueOf gives this actor its own Color, and setTint copies into it, so fading changes
     * only this copy's alpha.
     */
    private Color tint = Color.valueOf("ffffffff");
    private boolean fadingIn;
    private float alpha;
    private boolean fadingOut;
    private float posX;
    private float posY;

    public FadeSprite(Color color) {
        tint.set(color);
        // Seven eighths of the screen width minus half the 100-unit width centres the sprite on
        // that point.
        posX = MainGame.screenWidth / 8.0F * 7.0F - 50.0F;
        posY = 18;
        setPosition(posX, posY);
        setSize(100, 100);
        setVisible(false);
    }

    public final void fadeIn() {
        fadingIn = true;
        fadingOut = false;
        setVisible(true);
        alpha = 0;
    }

    public final void setTint(Color color) {
        tint.set(color);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (fadingIn) {
            // Steps are per act call, not scaled by delta, so a fade-in takes 50 calls and a
            // fade-out about 34.
            alpha += 0.02;
            if (alpha > 1) {
                alpha = 1;
                fadingIn = false;
            }
            tint.a = alpha;
        }
        if (fadingOut) {
            alpha -= 0.03;
            if (alpha <= 0) {
                alpha = 0;
                fadingOut = false;
                setVisible(false);
            }
            tint.a = alpha;
        }
    }

    public final void fadeOut() {
        fadingOut = true;
        alpha = 1;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Drawing uses posX and posY rather than getX and getY, so a later setPosition does not
        // move the image; the batch colour is left at the tint afterwards.
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        batch.draw(Assets.shareSprite, posX, posY, 50.0F, 50.0F, 100.0F, 100.0F, 1, 1, 0);
    }
}
