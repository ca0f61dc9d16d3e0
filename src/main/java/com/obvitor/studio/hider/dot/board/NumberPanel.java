/*
 * Slides a full-width bar up from below the screen, showing a "best" label and a number, and
 * slides it back down. show and hide set direction flags; act moves offsetY by 15 per frame and
 * clamps it at each end. draw takes its colour from the menu palette every frame, so the text
 * follows the menu's current colour choice.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.screens.MenuScreen;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class NumberPanel extends Actor {
    private Color color;
    private int number;
    /**
     * Bar height: one fourteenth of the screen height.
     */
    private static final float unit = MainGame.screenHeight / 14f;
    private float offsetY;
    private boolean sliding;
    private BitmapFont.TextBounds textBounds;
    private boolean hiding;

    /**
     * 数字板的实现
     */
    public NumberPanel() {
        color = Color.valueOf("3c3c3cff");

        number = 0;
        setVisible(false);
    }


    /**
     * 显示数字板
     */
    public final void show() {
        setVisible(true);
        sliding = true;
        hiding = false;
        // Starts one bar height below the bottom edge, fully off screen.
        offsetY = -unit;
    }


    /**
     * 设置数字
     *
     * @param num 数字
     */
    public final void setNumber(int num) {
        number = num;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (sliding) {
            // It rises until it rests at two bar heights; with a screen height of 1280, for
            // example, the trip from about -91 to about 183 takes 19 frames.
            offsetY += 15;
            if (offsetY >= 2 * unit) {
                sliding = false;
                offsetY = 2 * unit;
            }
        }
        // show and hide each clear the other's flag, so the last call wins.
        if (hiding) {
            // It returns to -unit, fully off screen, before being hidden.
            offsetY -= 15;
            if (offsetY <= -unit) {
                offsetY = -unit;
                hiding = false;
                setVisible(false);
            }
        }
    }

    /**
     * 隐藏数字板
     */
    public final void hide() {
        hiding = true;
        sliding = false;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(color);
        batch.draw(Assets.whiteRegion, 0, offsetY, MainGame.screenWidth, unit);
        // The palette entry is read on every draw, so changes to MenuScreen.colorIndex show up
        // immediately.
        Assets.smallFont.setColor(MenuScreen.palette[MenuScreen.colorIndex]);
        textBounds = Assets.smallFont.getBounds(String.valueOf(number));

        batch.setColor(MenuScreen.palette[MenuScreen.colorIndex]);
        // Label and number are centred together as one group; the number starts 300 to the right
        // of the label's left edge.
        batch.draw(Assets.bestTextSprite, (MainGame.screenWidth - textBounds.width - 300) / 2f, offsetY + (unit - 50) / 2f, 300, 50);
        // BitmapFont draws downward from y, so adding the text height centres the number
        // vertically in the bar.
        Assets.smallFont.draw(batch, String.valueOf(number), (MainGame.screenWidth - textBounds.width - 300) / 2f + 300, offsetY + (unit - textBounds.height) / 2f + textBounds.height + 2);
    }
}
