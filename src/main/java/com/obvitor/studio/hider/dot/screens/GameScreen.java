/*
 * Gameplay screen with one stage holding the snake board, pause icon, pause dialog and result
 * panel, wired to listener and callback classes that read its package-private fields. MainGame
 * builds it once and calls start before each play to set up the board for a level and color. As
 * the input processor it forwards touches to the stage and tracks whether any touch has hit an
 * actor since show.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.hider.dot.board.ChoicePanel;
import com.obvitor.studio.hider.dot.board.PauseIcon;
import com.obvitor.studio.hider.dot.board.RewindPanel;
import com.obvitor.studio.hider.dot.board.SnakeBoard;

public final class GameScreen implements InputProcessor, Screen {
    public static int instances = 0;
    /**
     * True from show until the first touch that an actor handles.
     */
    public boolean inputEnabled;
    /**
     * Kept so the pause dialog can be opened with the current level.
     */
    int selectedLevel;
    private Color background = Color.valueOf("454545ff");
    private MainGame game;
    private Stage stage;
    SnakeBoard board;
    PauseIcon pauseButton;
    ChoicePanel dialog;
    RewindPanel resultPanel;

    public GameScreen(final MainGame game) {
        this.game = game;
        this.stage = new Stage(MainGame.screenWidth, MainGame.screenHeight, true);
        this.board = new SnakeBoard(game);
        // Actors are added in draw order, so the dialog and result panel, added last, draw over
        // the board and are hit first.
        this.stage.addActor(this.board);
        this.pauseButton = new PauseIcon();
        this.pauseButton.addListener(new PauseButtonListener(this));
        this.stage.addActor(this.pauseButton);
        this.board.setPauseButton(this.pauseButton);
        this.dialog = new ChoicePanel();
        this.dialog.addListener(new DialogListener(this));
        this.dialog.setListener(new PauseDialogCallback(this, game));
        this.stage.addActor(this.dialog);
        this.resultPanel = new RewindPanel();
        this.resultPanel.addListener(new ResultPanelListener(this));
        this.resultPanel.setListener(new ResultPanelCallback(this, game));
        this.stage.addActor(this.resultPanel);
        this.board.setResultPanel(this.resultPanel);
    }

    public final void start(final int selectedLevel, final int colorIndex) {
        this.selectedLevel = selectedLevel;
        this.board.startLevel(selectedLevel, colorIndex);
        this.pauseButton.setVisible(true);
    }

    public final void dispose() {
    }

    public final void hide() {
    }

    public final boolean keyDown(final int keycode) {
        return true;
    }

    public final boolean keyTyped(final char character) {
        return false;
    }

    public final boolean keyUp(final int keycode) {
        return true;
    }

    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }

    public final void pause() {
    }

    public final void render(final float delta) {
        Gdx.gl.glClearColor(this.background.r, this.background.g, this.background.b, this.background.a);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The no-argument act takes its time step from the graphics frame time, so the delta
        // parameter is not passed on.
        this.stage.act();
        this.stage.draw();
    }

    public final void resize(final int width, final int height) {
    }

    public final void resume() {
    }

    public final boolean scrolled(final int amount) {
        return false;
    }

    public final void show() {
        this.pauseButton.setVisible(true);
        // Touches come to this screen rather than straight to the stage, and key events never
        // reach the stage.
        Gdx.input.setInputProcessor(this);
        this.inputEnabled = true;
    }

    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        // The stage runs the actor listeners first, and the flag changes only when an actor
        // handled the touch. Every touch is reported as handled.
        if (this.stage.touchDown(screenX, screenY, pointer, button) && this.inputEnabled) {
            this.inputEnabled = false;
        }
        return true;
    }

    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return this.stage.touchDragged(screenX, screenY, pointer);
    }

    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return this.stage.touchUp(screenX, screenY, pointer, button);
    }
}
