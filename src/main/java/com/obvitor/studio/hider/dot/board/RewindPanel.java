/*
 * Shows a modal panel with a 360 by 420 rewind picture and the best score for a mode. The
 * animation and listener flow are the same as in the choice panel, 25 units per act call.
 * open(mode) loads the score and starts growing the centred panel while two bars rise from below,
 * ending in onOpened. close(choice) stores the choice and runs the motion in reverse; once the
 * panel has collapsed, it hides itself and calls onSelect with that choice.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GameEventListener;
import com.obvitor.studio.hider.dot.resources.GamePrefs;

/**
 * 主界面的选择面板
 */
public final class RewindPanel extends Actor {
    private Color maskColor, fillColor, barColor;
    /**
     * The panel is square, two thirds of the screen width.
     */
    public static final float panelWidth = MainGame.screenWidth * 2 / 3f;
    public static final float panelHeight = panelWidth;
    /**
     * Lower bar height; the upper score bar is half of it.
     */
    private static final float slotHeight = MainGame.screenHeight / 7.0f;
    private static final float halfSlot = slotHeight / 2.0f;
    private float lowerY;
    private float upperY;
    private float panelX;

    private float panelY;

    private float textX;

    private float buttonY;

    private GameEventListener listener;
    private BitmapFont.TextBounds textBounds;
    /**
     * Kept from close until the panel has collapsed, then handed to onSelect.
     */
    private int pendingChoice;

    /**
     * 游戏模式选择面板
     */
    public RewindPanel() {
        // 背景遮罩颜色
        maskColor = Color.valueOf("454545f2");
        // 填充颜色
        fillColor = Color.valueOf("3c3c3cff");
        // 底栏颜色
        barColor = Color.valueOf("2c2c2cff");

        // Horizontally centred, with its middle at two thirds of the screen height.
        panelX = (MainGame.screenWidth - panelWidth) / 2;
        panelY = MainGame.screenHeight * 2 / 3f - panelHeight / 2;
        // Centres the 360 by 420 sprite: the left edge is half of (width - 360), and the bottom is
        // 210 below the panel centre.
        textX = (MainGame.screenWidth - 360) / 2f;
        buttonY = MainGame.screenHeight * 2 / 3f - 210;
        // The touch area covers everything from the screen bottom to the top of the fully open
        // panel.
        setPosition(panelX, 0);
        setSize(panelWidth, panelHeight + panelY);
        setVisible(false);
        opening = false;
        closing = false;
        // Shown until open receives mode 1, 2 or 3.
        value = GamePrefs.getBestScoreHard();
    }

    /**
     * 打开此面板
     *
     * @param mode 游戏模式
     */
    public final void open(int mode) {
        // Other mode values leave the previously loaded score in place.
        switch (mode) {
            case 1:
                value = GamePrefs.getBestScoreEasy();
                break;
            case 2:
                value = GamePrefs.getBestScoreNormal();
                break;
            case 3:
                value = GamePrefs.getBestScoreHard();
                break;
        }
        setVisible(true);
        opening = true;
        expand = 0;
        // The upper bar starts one half slot below the screen and the lower bar one full slot
        // under that, so neither is visible.
        upperY = -halfSlot;
        lowerY = -halfSlot - slotHeight;
    }

    /**
     * 设置事件监听器
     *
     * @param listener GameEventListener
     */
    public final void setListener(GameEventListener listener) {
        this.listener = listener;
    }

    /**
     * 所选模式的最高分
     */
    private int value;
    private boolean opening;
    private float expand;
    private boolean closing;

    @Override
    public final void act(float delta) {

        if (opening) {
            expand += 25;
            upperY += 25;
            // The upper bar rests on top of the lower bar once that one reaches 0.
            if (upperY >= slotHeight) {
                upperY = slotHeight;
            }
            lowerY += 25;
            if (lowerY >= 0) {
                lowerY = 0f;
            }
            // Opening ends when expand passes panelHeight (or at close); the listener must be set,
            // or onOpened throws.
            if (expand > panelHeight) {
                // A 720-wide screen, for example, gives panelHeight 480; expand hits 500 on the
                // 20th call and is clamped.
                expand = panelHeight;
                opening = false;
                listener.onOpened();
            }
        }
        if (closing) {
            expand -= 25;
            upperY -= 25;
            if (upperY <= -halfSlot) {
                upperY = -halfSlot;
            }
            lowerY -= 25;
            // The lower bar stops at -slotHeight, just out of sight; open sets it again later.
            if (lowerY <= -slotHeight) {
                lowerY = -slotHeight;
            }
            // Collapsing from 480 takes 20 calls (480 down to -20), after which the panel hides
            // and reports the choice.
            if (expand <= 0) {
                closing = false;
                setVisible(false);
                listener.onSelect(pendingChoice);
            }
        }
        super.act(delta);
    }

    /**
     * 关闭此面板
     *
     * @param choice 所选模式
     */
    public final void close(int choice) {
        closing = true;
        opening = false;
        pendingChoice = choice;

    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(maskColor);
        // Dims everything below a top strip one board cell high.
        batch.draw(Assets.whiteRegion, 0, 0, MainGame.screenWidth, MainGame.screenHeight - SnakeBoard.cellSize);
        batch.setColor(SnakeBoard.currentPalette[1]);
        // The rectangle's height is expand, centred on two thirds of the screen height.
        batch.draw(Assets.whiteRegion, panelX, MainGame.screenHeight * 2 / 3f - expand / 2.0f, panelWidth, expand);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.rewindSprite, textX, buttonY, 360, 420);
        batch.setColor(fillColor);
        batch.draw(Assets.whiteRegion, 0, upperY, MainGame.screenWidth, halfSlot);
        Assets.smallFont.setColor(SnakeBoard.currentPalette[0]);
        textBounds = Assets.smallFont.getBounds(String.valueOf(value));
        batch.setColor(SnakeBoard.currentPalette[0]);
        // The label and number are centred as a pair, from a left edge of (screenWidth - textWidth
        // - 300) / 2.
        batch.draw(Assets.bestTextSprite, (MainGame.screenWidth - textBounds.width - 300) / 2f, upperY + (halfSlot - 50) / 2f, 300, 50);
        // Font y is the top of the text, so adding its height places it centred in the half slot.
        Assets.smallFont.draw(batch, String.valueOf(value), (MainGame.screenWidth - textBounds.width - 300) / 2f + 300, upperY + (halfSlot - textBounds.height) / 2f + textBounds.height + 2);
        batch.setColor(barColor);
        batch.draw(Assets.whiteRegion, 0, lowerY, MainGame.screenWidth, slotHeight);
        batch.setColor(SnakeBoard.currentPalette[0]);
        // Restart sprite centred in the lower bar.
        batch.draw(Assets.restartSprite, (MainGame.screenWidth - 256) / 2f, lowerY + (slotHeight - 70) / 2f, 256, 70);
    }
}
