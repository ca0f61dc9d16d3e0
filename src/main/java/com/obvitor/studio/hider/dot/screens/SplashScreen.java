/*
 * First screen: show starts asset loading and builds a stage with a centred logo on white. render
 * switches to the menu once loading reports done and more than a second has passed. hide, which
 * setScreen calls when the menu takes over, disposes the stage and the logo texture.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obvitor.studio.hider.dot.resources.Assets;

public final class SplashScreen implements Screen {
    private float elapsed;
    private TextureRegion logo;
    private Stage stage;
    private MainGame game;

    public SplashScreen(final MainGame game) {
        this.game = game;
    }

    public final void dispose() {
    }

    public final void hide() {
        // show builds both again.
        this.stage.dispose();
        this.logo.getTexture().dispose();
    }

    public final void pause() {
    }

    public final void render(final float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        this.elapsed += delta;
        this.stage.act();
        this.stage.draw();
        // finishLoading is called every frame, and the elapsed check runs only when it returns
        // true, so the logo stays at least one second even if loading ends sooner.
        if (Assets.finishLoading() && this.elapsed > 1.0f) {
            this.game.showMenu();
        }
    }

    public final void resize(final int width, final int height) {
    }

    public final void resume() {
    }

    public final void show() {
        // Lets libgdx load textures whose sides are not powers of two.
        Texture.setEnforcePotImages(false);
        Assets.startLoading();
        this.logo = new TextureRegion(new Texture(Gdx.files.internal("data/logo.png")));
        this.logo.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.stage = new Stage(MainGame.screenWidth, MainGame.screenHeight, true);
        final Image image = new Image(this.logo);
        final float width = MainGame.screenWidth * 4.0f / 5.0f;
        // Keeps the logo's 700:445 shape at four fifths of the width: at 720 wide it is 576 ×
        // 366.2.
        final float height = 445.0f * width / 700.0f;
        image.setSize(width, height);
        image.setPosition((MainGame.screenWidth - width) / 2.0f, (MainGame.screenHeight - height) / 2.0f);
        this.stage.addActor(image);
    }
}
