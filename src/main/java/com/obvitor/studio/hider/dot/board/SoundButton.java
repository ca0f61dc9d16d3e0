/*
 * A menu button that draws a muted or open speaker sprite, chosen from Assets.isMuted() on every
 * draw, and fades itself by stepping its own tint alpha once per act call. fadeIn and fadeOut only
 * set flags and a starting alpha. act advances whichever fade is running and hides the actor when
 * fade-out reaches zero, and draw puts the tint on the batch before drawing. The static
 * toggleSound flips the global mute state.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class SoundButton extends Actor {
    private boolean fadingIn;
    private boolean fadingOut;
    private float alpha;
    /**
     * Each button keeps its own tint, and set() copies the channels, so fading never changes the
     * shared palette colors.
     */
    private Color tint = Color.valueOf("ffffffff");
    private float positionX;
    private float positionY;

    public SoundButton(Color color) {
        this.tint.set(color);
        // Centres the 100-wide button on one eighth of the width: at 720 wide, 720/8 - 50 = 40.
        this.positionX = MainGame.screenWidth / 8.0f - 50.0f;
        this.positionY = 18.0f;
        this.setPosition(this.positionX, this.positionY);
        this.setSize(100.0f, 100.0f);
        this.setVisible(false);
    }

    public static void toggleSound() {
        Assets.playSound(Assets.buttonSound);
        if (Assets.isMuted()) {
            Assets.unmute();
        } else {
            Assets.mute();
        }
    }

    public final void fadeIn() {
        this.fadingIn = true;
        this.fadingOut = false;
        this.setVisible(true);
        this.alpha = 0.0f;
    }

    public final void setTint(Color color) {
        this.tint.set(color);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.fadingIn) {
            // A fixed step per frame, not scaled by delta, so a fade-in takes roughly 50 frames.
            this.alpha += 0.02;
            if (this.alpha > 1.0f) {
                this.alpha = 1.0f;
                this.fadingIn = false;
            }
            this.tint.a = this.alpha;
        }
        if (this.fadingOut) {
            this.alpha -= 0.03;
            if (this.alpha <= 0.0f) {
                this.alpha = 0.0f;
                this.fadingOut = false;
                this.setVisible(false);
            }
            this.tint.a = this.alpha;
        }
    }

    public final void fadeOut() {
        this.fadingOut = true;
        this.alpha = 1.0f;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(this.tint);
        batch.draw(Assets.isMuted() ? Assets.voiceMuteSprite : Assets.voiceOpenSprite, this.positionX, this.positionY, 50.0f, 50.0f, 100.0f, 100.0f, 1.0f, 1.0f, 0.0f);
    }
}
