package com.obvitor.studio.hider.dot.screens;

import static device.Phone.field;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import com.obvitor.studio.hider.dot.board.Cell;
import device.Phone;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app from its launcher on the device stand-in; points are stage units, y up. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public abstract class PhoneTestSupport {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;
    Phone phone;

    @Before
    public final void catchPrints() {
        console = System.out;
        // Output is kept in the buffer and still reaches the real console.
        System.setOut(new PrintStream(printed, true) {
            @Override
            public void write(byte[] bytes, int offset, int length) {
                super.write(bytes, offset, length);
                console.write(bytes, offset, length);
            }
        });
    }

    @After
    public final void releasePrints() {
        // Restored after each test, so later tests do not write into this buffer.
        System.setOut(console);
    }

    /** What the program and the ad stand-in printed since the last call. */
    String printed() {
        String text = printed.toString();
        // Reset, so each call returns only what is new.
        printed.reset();
        return text;
    }

    static SharedPreferences prefs() {
        // The same preferences file the game reads, so tests can seed scores and settings before
        // starting.
        return RuntimeEnvironment.getApplication().getSharedPreferences("snake_rewind", Context.MODE_PRIVATE);
    }

    /** Starts the app and plays frames until the menu is shown, and a second for its fade-in. */
    MenuScreen startMenu() throws Exception {
        phone = Phone.start();
        framesUntilMenu();
        phone.frames(60);
        return (MenuScreen) phone.game().getScreen();
    }

    /** Plays frames until the menu is shown; returns how many. */
    int framesUntilMenu() throws Exception {
        int frames = 0;
        // Stops after 3600 frames; the assertion below then fails instead of the test hanging.
        for (; frames < 3600 && !(phone.game().getScreen() instanceof MenuScreen); frames++) {
            phone.frames(1);
        }
        assertEquals(MenuScreen.class, phone.game().getScreen().getClass());
        return frames;
    }

    /** From the menu, taps the start panel and plays frames until the game runs. */
    GameScreen startGame() throws Exception {
        // Taps the start panel, which is centred at two thirds of the screen height.
        tap(360, 853);
        phone.frames(60);
        assertEquals(GameScreen.class, phone.game().getScreen().getClass());
        return (GameScreen) phone.game().getScreen();
    }

    void tap(float x, float y) throws Exception {
        // Test points have y going up; the phone counts y down from the top, hence HEIGHT - y.
        phone.tap(x, Phone.HEIGHT - y);
    }

    void swipe(float x1, float y1, float x2, float y2) throws Exception {
        phone.swipe(x1, Phone.HEIGHT - y1, x2, Phone.HEIGHT - y2);
    }

    /** The snake's cells as row,column, head first. */
    static List<String> snake(GameScreen game) throws Exception {
        List<String> cells = new ArrayList<>();
        for (Object cell : (LinkedList<?>) field(game.board, "snake")) {
            cells.add(((Cell) cell).row + "," + ((Cell) cell).column);
        }
        return cells;
    }

    static Cell head(GameScreen game) throws Exception {
        return (Cell) ((LinkedList<?>) field(game.board, "snake")).getFirst();
    }

    /** Plays frames until the snake has made one more move (or stopped). */
    void nextMove(GameScreen game) throws Exception {
        List<String> before = snake(game);
        // Stops when the snake changes, the result panel shows or the game ends. After 400 frames
        // it gives up rather than hang.
        for (int i = 0; i < 400 && snake(game).equals(before) && !game.resultPanel.isVisible()
                && !(Boolean) field(game.board, "gameOver"); i++) {
            phone.frames(1);
        }
    }
}
