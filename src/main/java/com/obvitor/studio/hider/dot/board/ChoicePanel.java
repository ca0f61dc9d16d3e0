/*
 * Shows a modal panel over the board with the best score for a chosen mode. The panel animates
 * open and closed by a fixed 25 units per act call and reports both ends of the animation to a
 * GameEventListener. open(mode) reads the score from GamePrefs and starts opening: act grows a
 * centred panel rectangle and lifts two full-width bars up from below the screen, then calls
 * onOpened. close(choice) stores the choice and reverses the motion; once the panel has shrunk to
 * nothing, it hides itself and passes the choice to onSelect.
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

public final class ChoicePanel extends Actor {
    private Color maskColor, fillColor, barColor;
    /**
     * The panel is square, two thirds of the screen width; a 720-wide screen, for example, gives
     * 480 by 480.
     */
    public static final float panelWidth = MainGame.screenWidth * 2 / 3f;
    public static final float panelHeight = panelWidth;
    /**
     * Height of the lower bar; the upper score bar uses half of it.
     */
    private static final float slotHeight = MainGame.screenHeight / 7.0f;
    private static final float halfSlot = slotHeight / 2.0f;
    /**
     * Bottom edges of the lower bar and the upper score bar; both start below the screen and rise
     * while opening.
     */
    private float lowerY;
    private float upperY;

    private float buttonY;


    private float panelX;

    private float panelY;

    private float textX;

    private GameEventListener listener;
    private BitmapFont.TextBounds textBounds;
    /**
     * Choice passed to close, held until the closing animation ends and then sent to onSelect.
     */
    private int pendingChoice;

    /**
     * 游戏模式选择面板
     */
    public ChoicePanel() {
        // 背景遮罩颜色
        maskColor = Color.valueOf("454545f2");
        // 填充颜色
        fillColor = Color.valueOf("3c3c3cff");
        // 底栏颜色
        barColor = Color.valueOf("2c2c2cff");

        // Centres the panel horizontally, with its vertical centre at two thirds of the screen
        // height.
        panelX = (MainGame.screenWidth - panelWidth) / 2;
        panelY = MainGame.screenHeight * 2 / 3f - panelHeight / 2;
        // Centres the 300 by 240 sprite: horizontally on the screen, and vertically on the panel
        // centre by starting 120 below it.
        textX = (MainGame.screenWidth - 300) / 2f;
        buttonY = MainGame.screenHeight * 2 / 3f - 120;
        // The touch box runs from the screen bottom up to the top of the open panel (panelY +
        // panelHeight), so it also covers both bars.
        setPosition(panelX, 0);
        setSize(panelWidth, panelHeight + panelY);
        setVisible(false);
        opening = false;
        closing = false;
        // Score shown when open is given a mode other than 1 to 3 before any valid mode.
        value = GamePrefs.getBestScoreHard();
    }

    /**
     * 打开此面板
     *
     * @param mode 游戏模式
     */
    public final void open(int mode) {
        // Any other mode keeps whatever score the previous open loaded.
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
        // Both bars start fully below the screen: the upper one one half slot down (its own
        // height), the lower one stacked under it.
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

        // Fixed 25 per frame. Expand ends past panelHeight, so the listener must be set before
        // open or onOpened throws.
        if (opening) {
            expand += 25;
            upperY += 25;
            // The upper bar stops at slotHeight, resting on the lower bar, which stops at 0.
            if (upperY >= slotHeight) {
                upperY = slotHeight;
            }
            lowerY += 25;
            if (lowerY >= 0) {
                lowerY = 0f;
            }
            // With panelHeight 480, for example, expand reaches 500 on the 20th call and is
            // clamped back to 480.
            if (expand > panelHeight) {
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
            // The lower bar parks at -slotHeight, fully hidden; open sets both bars again before
            // the next run.
            if (lowerY <= -slotHeight) {
                lowerY = -slotHeight;
            }
            // Starting from 480, expand reaches -20 on the 20th closing call; only then is the
            // panel hidden and the choice delivered.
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
        // The mask covers the whole screen except a top strip one board cell high.
        batch.draw(Assets.whiteRegion, 0, 0, MainGame.screenWidth, MainGame.screenHeight - SnakeBoard.cellSize);
        batch.setColor(SnakeBoard.currentPalette[1]);
        // The panel rectangle grows outward from two thirds of the screen height, with half of
        // expand above that line and half below.
        batch.draw(Assets.whiteRegion, panelX, MainGame.screenHeight * 2 / 3f - expand / 2.0f, panelWidth, expand);
        batch.setColor(Color.BLACK);
        batch.draw(Assets.goonSprite, textX, buttonY, 300, 240);
        batch.setColor(fillColor);
        batch.draw(Assets.whiteRegion, 0, upperY, MainGame.screenWidth, halfSlot);
        Assets.smallFont.setColor(SnakeBoard.currentPalette[0]);
        textBounds = Assets.smallFont.getBounds(String.valueOf(value));
        batch.setColor(SnakeBoard.currentPalette[0]);
        // The 300-wide label and the score number are centred as one group: the left edge is
        // (screenWidth - textWidth - 300) / 2, and the number starts 300 to the right of it.
        batch.draw(Assets.bestTextSprite, (MainGame.screenWidth - textBounds.width - 300) / 2f, upperY + (halfSlot - 50) / 2f, 300, 50);
        // BitmapFont draws downward from y, so adding the text height centres the number in the
        // half slot; the extra 2 raises it slightly.
        Assets.smallFont.draw(batch, String.valueOf(value), (MainGame.screenWidth - textBounds.width - 300) / 2f + 300, upperY + (halfSlot - textBounds.height) / 2f + textBounds.height + 2);
        batch.setColor(barColor);
        batch.draw(Assets.whiteRegion, 0, lowerY, MainGame.screenWidth, slotHeight);
        batch.setColor(SnakeBoard.currentPalette[0]);
        // Restart sprite, 256 by 70, centred in the lower bar.
        batch.draw(Assets.restartSprite, (MainGame.screenWidth - 256) / 2f, lowerY + (slotHeight - 70) / 2f, 256, 70);
    }
}
