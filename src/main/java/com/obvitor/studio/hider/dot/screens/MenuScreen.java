/*
 * Main menu, built once by MainGame: a stage with fading buttons for color, share, sound and
 * hints, three level buttons, a start panel, a best-score number and a slide-out hint bar. The
 * level and color index are read from the "snake_rewind" preferences when it is built. They are
 * kept in the level field and the static colorIndex, which the listener classes update and
 * StartGameCallback passes to the game. show replays the opening fades and refreshes the best
 * score each time the menu returns. hide hides buttons and drops input.
 */
package com.obvitor.studio.hider.dot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.hider.dot.board.FadeBanner;
import com.obvitor.studio.hider.dot.board.FadeIcon;
import com.obvitor.studio.hider.dot.board.FadeSprite;
import com.obvitor.studio.hider.dot.board.IconButton;
import com.obvitor.studio.hider.dot.board.NumberPanel;
import com.obvitor.studio.hider.dot.board.SlideBar;
import com.obvitor.studio.hider.dot.board.SoundButton;
import com.obvitor.studio.hider.dot.board.StartPanel;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GamePrefs;

public final class MenuScreen implements InputProcessor, Screen {
    /**
     * Must stay between 0 and 4 to index palette. It is static so ColorPickListener and
     * StartGameCallback see the same value.
     */
    public static int colorIndex;
    public static final Color[] palette = new Color[]{Color.valueOf("a1e877ff"), Color.valueOf("fe767aff"), Color.valueOf("46abe0ff"), Color.valueOf("edace8ff"), Color.valueOf("faf189ff")};
    private Color background = Color.valueOf("353535ff");
    /**
     * Built in the field initializer, so MainGame.screenWidth must already hold the adjusted
     * width.
     */
    private Stage stage = new Stage(MainGame.screenWidth, MainGame.screenHeight, true);
    /**
     * One-based difficulty from 1 to 3; button indexes use the level minus one.
     */
    int level;
    FadeBanner colorButton;
    FadeSprite shareButton;
    SoundButton soundButton;
    FadeIcon hintButton;
    private IconButton[] levelButtons;
    StartPanel startPanel;
    NumberPanel levelIndicator;
    SlideBar hintPanel;

    public MenuScreen(final MainGame game) {
        MenuScreen.colorIndex = Gdx.app.getPreferences("snake_rewind").getInteger("color_index", 0);
        this.level = Gdx.app.getPreferences("snake_rewind").getInteger("game_level", 1);
        this.colorButton = new FadeBanner(MenuScreen.palette[MenuScreen.colorIndex]);
        this.colorButton.addListener(new ColorPickListener(this));
        this.stage.addActor(this.colorButton);
        this.shareButton = new FadeSprite(MenuScreen.palette[MenuScreen.colorIndex]);
        this.shareButton.addListener(new ShareButtonListener(this, game));
        this.stage.addActor(this.shareButton);
        this.soundButton = new SoundButton(MenuScreen.palette[MenuScreen.colorIndex]);
        this.soundButton.addListener(new SoundToggleListener(this));
        this.stage.addActor(this.soundButton);
        this.hintButton = new FadeIcon(MenuScreen.palette[MenuScreen.colorIndex]);
        this.hintButton.addListener(new HintToggleListener(this));
        this.stage.addActor(this.hintButton);
        final float centerX = MainGame.screenWidth / 2.0f;
        this.levelButtons = new IconButton[3];
        // The buttons sit 170 apart around the centre: at 720 wide their x is 190, 360 and 530.
        this.levelButtons[0] = new IconButton(centerX - 170.0f, Assets.helpSprite);
        // Only the first button is tinted here; highlightLevel below sets the tints to match the
        // stored level.
        this.levelButtons[0].setTint(MenuScreen.palette[MenuScreen.colorIndex]);
        this.levelButtons[0].addListener(new EasyLevelListener(this));
        this.levelButtons[1] = new IconButton(centerX, Assets.helpSprite);
        this.levelButtons[1].addListener(new MediumLevelListener(this));
        this.levelButtons[2] = new IconButton(centerX + 170.0f, Assets.helpSprite);
        this.levelButtons[2].addListener(new HardLevelListener(this));
        for (final IconButton levelButton : this.levelButtons) {
            this.stage.addActor(levelButton);
        }
        this.startPanel = new StartPanel();
        this.startPanel.addListener(new MenuStartListener(this));
        this.startPanel.setListener(new StartGameCallback(this, game));
        this.stage.addActor(this.startPanel);
        this.levelIndicator = new NumberPanel();
        this.stage.addActor(this.levelIndicator);
        this.hintPanel = new SlideBar();
        this.stage.addActor(this.hintPanel);
        // Runs after all three level buttons exist, since it touches each of them.
        this.highlightLevel(this.level - 1);
        // Played once, when the menu is first built.
        Assets.playSound(Assets.rowSound);
    }

    /**
     * Tints the button at the zero-based index with the current palette color and resets the other
     * two; an index outside 0 to 2 leaves all three reset.
     */
    final void highlightLevel(final int index) {
        for (int i = 0; i < this.levelButtons.length; ++i) {
            if (i == index) {
                this.levelButtons[i].setTint(MenuScreen.palette[MenuScreen.colorIndex]);
            } else {
                this.levelButtons[i].resetTint();
            }
        }
    }

    public final void dispose() {
    }

    public final void hide() {
        // Hides three of the fading buttons at once; show fades them in again.
        this.shareButton.setVisible(false);
        this.soundButton.setVisible(false);
        this.hintButton.setVisible(false);
        // Clears input so the menu stage gets no touches until show sets it again.
        Gdx.input.setInputProcessor(null);
        System.out.println("-----------------hide menu");
    }

    public final boolean keyDown(final int keycode) {
        return false;
    }

    public final boolean keyTyped(final char character) {
        return false;
    }

    public final boolean keyUp(final int keycode) {
        return false;
    }

    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }

    public final void pause() {
    }

    public final void render(final float delta) {
        Gdx.gl.glClearColor(this.background.r, this.background.g, this.background.b, this.background.a);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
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
        Gdx.input.setInputProcessor(this);
        // Each show restarts the opening animations, since the start panel was closed and the
        // buttons faded out before the game began.
        this.startPanel.open();
        this.colorButton.fadeIn();
        this.shareButton.fadeIn();
        this.soundButton.fadeIn();
        this.hintButton.fadeIn();
        this.levelIndicator.show();
        int bestScore = 0;
        switch (this.level) {
            case 1:
                bestScore = GamePrefs.getBestScoreEasy();
                break;
            case 2:
                bestScore = GamePrefs.getBestScoreNormal();
                break;
            case 3:
                bestScore = GamePrefs.getBestScoreHard();
                break;
            // Any level outside 1 to 3 leaves the shown score at 0.
            default:
                break;
        }
        this.levelIndicator.setNumber(bestScore);
    }

    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        // The stage's result is ignored, and every touch counts as handled.
        this.stage.touchDown(screenX, screenY, pointer, button);
        return true;
    }

    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return this.stage.touchDragged(screenX, screenY, pointer);
    }

    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return this.stage.touchUp(screenX, screenY, pointer, button);
    }
}
