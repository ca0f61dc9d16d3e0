/*
 * Shows a coloured square panel with a 360 by 400 play sprite, opening and closing through a
 * two-phase animation. open makes it visible and grows the height by 20 per frame, keeping the
 * panel centred at two thirds of the screen height, then calls onOpened. close first moves the
 * panel and icon up 20 per frame until the panel nears the top of the screen. It then widens the
 * panel 20 per frame around the centre until it spans the screen, hides it and calls onSelect(0).
 * Both callbacks are skipped when no listener is set. nextColor cycles the fill through the menu
 * palette.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.screens.MenuScreen;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GameEventListener;

public final class StartPanel extends Actor {
    private float drawY;
    private float drawX;
    private Color color;
    private float width;
    private float height;
    private static final float panelWidth = MainGame.screenWidth * 2 / 3f;
    private static final float panelSize = panelWidth;
    private float panelX;

    private float panelY;

    private float iconX;

    private float iconY;
    private boolean opening;
    private boolean closing;

    private GameEventListener listener;
    private int colorIndex;

    /**
     * 可切换颜色的展开面板
     */
    public StartPanel() {
        // 此面板位置
        panelX = (MainGame.screenWidth - panelWidth) / 2;
        // Places the panel's vertical centre at two thirds of the screen height.
        panelY = MainGame.screenHeight * 2 / 3f - panelSize / 2;
        // 图标位置
        iconX = (MainGame.screenWidth - 360) / 2f;
        // The 400-high sprite starts 200 below that centre, so it is centred on it.
        iconY = MainGame.screenHeight * 2 / 3f - 200;
        setPosition(panelX, panelY);
        setSize(panelWidth, panelSize);
        // Starts with the menu's current colour; nextColor cycles on from it.
        color = MenuScreen.palette[MenuScreen.colorIndex];
        colorIndex = MenuScreen.colorIndex;
        opening = false;
        closing = false;
        setVisible(false);
        drawY = panelY;
    }

    /**
     * 切换至下一个颜色
     *
     * @return int
     */
    public final int nextColor() {
        // Cycles through indexes 0 to 4, so 4 becomes 0; the new index is returned to the caller.
        colorIndex = ++colorIndex % 5;
        color = MenuScreen.palette[colorIndex];
        return colorIndex;
    }

    /**
     * 设置事件监听
     *
     * @param listener GameEventListener
     */
    public final void setListener(GameEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (opening) {
            height += 20;
            // The final step overshoots and is clamped; a 480 panel reaches 500 on the 25th call.
            if (height > panelSize) {
                height = panelSize;
                opening = false;
                if (listener != null)
                    listener.onOpened();
            }
            // Recomputed each opening frame so the growing rectangle stays centred on two thirds
            // of the height.
            drawY = MainGame.screenHeight * 2 / 3f - height / 2;
        }

        if (closing) {
            // The first phase ends when the bottom edge reaches screenHeight - screenHeight / 46
            // (the 11.5 then 4 divisions).
            if (drawY >= MainGame.screenHeight - (MainGame.screenHeight / 11.5f) / 4) {
                // Second phase: width grows by 20 and drawX recentres it, until the left edge
                // reaches 0, meaning the width has reached the screen width.
                width += 20;
                drawX = (MainGame.screenWidth - width) / 2.0f;
                if (drawX <= 0) {
                    closing = false;
                    setVisible(false);
                    if (listener != null)
                        listener.onSelect(0);
                }
            } else {
                drawY += 20;
                iconY += 20;
            }
        }
    }

    /**
     * 打开此面板
     */
    public final void open() {
        setVisible(true);
        opening = true;
        height = 0f;
        width = panelWidth;
        drawX = panelX;
        // Puts the icon back where it started, because closing moves it upward; drawY is set again
        // on the first opening frame.
        iconY = MainGame.screenHeight * 2 / 3f - 200;
    }

    /**
     * 隐藏关闭此面板
     */
    public final void close() {
        closing = true;
    }


    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(color);
        // Uses the animated drawX, drawY, width and height rather than the actor's bounds, so the
        // hit area stays at the open panel's spot.
        batch.draw(Assets.whiteRegion, drawX, drawY, width, height);
        batch.setColor(Color.BLACK);
        batch.draw(Assets.playSprite, iconX, iconY, 360, 400);
    }

}
