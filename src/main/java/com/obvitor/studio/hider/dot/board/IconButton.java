package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;

/**
 * Icon drawn 120x60 around a given centre x, with a larger touch area.
 */
public final class IconButton extends Actor {
    private TextureRegion region;
    private float iconX, iconY;
    private Color defaultColor;
    private Color tint;

    /**
     * 图标按钮
     *
     * @param x      中心位置
     * @param region TextureRegion (以 120x60 绘制)
     */
    public IconButton(float x, TextureRegion region) {
        defaultColor = Color.valueOf("7b7b7bff");
        this.region = region;
        iconX = x - 60;
        iconY = MainGame.screenHeight / 3.0f;
        // Shares the default Color instance, so callers must not change a Color obtained from
        // here.
        tint = defaultColor;
        // The 180x180 touch box is centred on x; the icon spans x - 60 to x + 60.
        setPosition(x - 90, iconY - 60);
        setSize(180, 180);
    }

    /**
     * 恢复默认颜色
     */
    public final void resetTint() {
        this.tint = defaultColor;
    }

    /**
     * 设置渲染颜色
     *
     * @param color Color
     */
    public final void setTint(Color color) {
        tint = color;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        batch.draw(region, iconX, iconY, 120, 60);
    }
}
