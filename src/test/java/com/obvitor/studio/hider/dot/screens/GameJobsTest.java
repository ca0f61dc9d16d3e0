/*
 * Plays whole games through PhoneTestSupport. Each test saves preferences, opens the menu and
 * starts a game, then swipes, taps panels and steps the snake one move at a time, reading the
 * board's private fields by reflection. Seeding MathUtils.random with 15 before startGame puts the
 * first food at row 5, column 8, which the eating and score tests count on. Snake cells read as
 * "row,column", head first.
 */
package com.obvitor.studio.hider.dot.screens;

import static device.Phone.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.obvitor.studio.hider.dot.board.Cell;
import com.obvitor.studio.hider.dot.board.SnakeBoard;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GameJobsTest extends PhoneTestSupport {

    /** Lets the snake run up into the top wall; returns the snake as it was just before its last move. */
    private List<String> runIntoTopWall(GameScreen game) throws Exception {
        // The snake is recorded before each step, so when the head reaches row 0 this holds the
        // snake with its head at row 1, the snake a rewind restores.
        List<String> beforeLast = snake(game);
        while (head(game).row > 0) {
            beforeLast = snake(game);
            nextMove(game);
        }
        // This step hits the wall; nextMove stops once the result panel shows, because the snake
        // no longer changes and its head stays at 0,6.
        nextMove(game);
        return beforeLast;
    }

    @Test
    public void startPanelStartsTheGameWithTheLevelAndColour() throws Exception {
        // These are saved before the menu opens, so the game must carry level 2 and colour 3 into
        // the board.
        prefs().edit().putInt("game_level", 2).putInt("color_index", 3).commit();
        startMenu();
        printed();
        GameScreen game = startGame();
        assertTrue(printed().contains("ads: banner hidden"));
        assertEquals(2, game.selectedLevel);
        assertEquals(3, field(game.board, "paletteIndex"));
        // A fresh game lays the five-cell snake in column 6, rows 10 to 14, with one food on the
        // board.
        assertEquals(Arrays.asList("10,6", "11,6", "12,6", "13,6", "14,6"), snake(game));
        assertEquals(1, phone.show().chars().filter(c -> c == '*').count());
    }

    @Test
    public void swipesSteerTheSnakeToTheFoodAndEatingGrowsAndSpeedsIt() throws Exception {
        startMenu();
        MathUtils.random.setSeed(15);
        GameScreen game = startGame();
        assertTrue(((Cell[][]) field(game.board, "cells"))[5][8].hasFood);
        while (head(game).row > 5) {
            nextMove(game);
        }
        // A 200-unit swipe right with 20 units of drift counts as a right turn, so the head goes
        // to 5,7 and then eats at 5,8, growing the snake to six cells, adding 10 to the score and
        // setting tickThreshold to 345.
        swipe(300, 600, 500, 620);
        nextMove(game);
        assertEquals("5,7", snake(game).get(0));
        nextMove(game);
        assertEquals(Arrays.asList("5,8", "5,7", "5,6", "6,6", "7,6", "8,6"), snake(game));
        assertEquals(10, field(game.board, "score"));
        assertEquals(345, field(game.board, "tickThreshold"));
        String shown = phone.show();
        assertTrue(shown.contains("score 10"));
        // Keeps only board rows, two spaces then 12 of '.', 'o' or '*': 20 rows of 15 characters
        // with the newline give 300.
        String board = shown.replaceAll("(?m)^(?!  [.o*]{12}$).*\n", "");
        assertEquals(20 * 15, board.length());
        assertEquals(1, board.chars().filter(c -> c == '*').count());
        assertEquals(6, board.chars().filter(c -> c == 'o').count());
        // The speed stops rising at a move a frame, as after 68 foods.
        Field threshold = SnakeBoard.class.getDeclaredField("tickThreshold");
        threshold.setAccessible(true);
        threshold.setInt(game.board, 10);
        Cell[][] cells = (Cell[][]) field(game.board, "cells");
        // Two foods straight ahead on row 5 let two eats be checked in two moves: score 30,
        // threshold still 10.
        cells[5][9].hasFood = true;
        cells[5][10].hasFood = true;
        nextMove(game);
        nextMove(game);
        assertEquals(30, field(game.board, "score"));
        assertEquals(10, field(game.board, "tickThreshold"));
    }

    @Test
    public void turnsAlongTheAxisAndShortSwipesAreRefused() throws Exception {
        startMenu();
        GameScreen game = startGame();
        // The swipe down runs against the snake's upward course and the one to the right spans
        // only 80 units, so neither turns it and direction stays 2.
        swipe(360, 800, 360, 500);
        swipe(360, 600, 440, 600);
        assertEquals(2, field(game.board, "direction"));
        // A 200-unit swipe left turns it (1); the opposite swipe right is then refused, while a
        // swipe down, across the new course, gives 4.
        swipe(500, 600, 300, 600);
        assertEquals(1, field(game.board, "direction"));
        swipe(300, 600, 500, 600);
        assertEquals(1, field(game.board, "direction"));
        swipe(300, 600, 300, 400);
        assertEquals(4, field(game.board, "direction"));
    }

    @Test
    public void firstCrashOpensTheRewindPanelWhichUndoesTheLastMove() throws Exception {
        prefs().edit().putInt("best_score_easy", 40).commit();
        startMenu();
        MathUtils.random.setSeed(15);
        GameScreen game = startGame();
        List<String> beforeLast = runIntoTopWall(game);
        assertTrue(game.resultPanel.isVisible());
        assertEquals(40, field(game.resultPanel, "value"));
        // With the panel open for 100 frames the head stays at 0,6; with no saved level the panel
        // showed best_score_easy, 40.
        phone.frames(100);
        assertEquals("0,6", snake(game).get(0));
        // Tapping the panel's middle rewinds one move, and the countdown that follows is over
        // within 215 more frames.
        tap(360, 800);
        phone.frames(30);
        assertFalse(game.resultPanel.isVisible());
        assertEquals(beforeLast, snake(game));
        assertTrue((Boolean) field(game.board, "countingDown"));
        phone.frames(215);
        assertFalse((Boolean) field(game.board, "countingDown"));
        // Turning left from the restored head at 1,6 gives 1,5, and the game goes on.
        swipe(500, 600, 300, 600);
        nextMove(game);
        assertEquals("1,5", snake(game).get(0));
        assertFalse((Boolean) field(game.board, "gameOver"));
    }

    @Test
    public void secondCrashEndsTheGameKeepingAHigherBestAndReplayGoesToTheMenu() throws Exception {
        prefs().edit().putInt("best_score_easy", 20).commit();
        startMenu();
        MathUtils.random.setSeed(15);
        GameScreen game = startGame();
        runIntoTopWall(game);
        // After the rewind the head is back at row 1, so the first move reaches row 0 and the
        // second hits the wall again; nextMove's 400-frame limit outlasts the countdown.
        phone.frames(30);
        tap(360, 800);
        phone.frames(30);
        printed();
        nextMove(game);
        nextMove(game);
        assertTrue((Boolean) field(game.board, "gameOver"));
        assertTrue(printed().contains("ads: banner shown"));
        assertFalse(game.pauseButton.isVisible());
        // The food at 5,8 is never reached, so the score stays 0 and the saved 20 is kept.
        assertEquals(20, prefs().getInt("best_score_easy", 0));
        phone.frames(70);
        tap(360, 300);
        phone.frames(1);
        assertEquals(MenuScreen.class, phone.game().getScreen().getClass());
    }

    @Test
    public void aHigherScoreIsSavedUnderItsLevelsKey() throws Exception {
        // Level 3's best lives under best_score_hard, and 5 is below the 10 this game scores.
        prefs().edit().putInt("game_level", 3).putInt("best_score_hard", 5).commit();
        startMenu();
        MathUtils.random.setSeed(15);
        GameScreen game = startGame();
        while (head(game).row > 5) {
            nextMove(game);
        }
        swipe(300, 600, 500, 620);
        nextMove(game);
        nextMove(game);
        assertEquals(10, field(game.board, "score"));
        // Heading right along row 5, the snake runs on until a crash opens the rewind panel.
        while (!game.resultPanel.isVisible()) {
            nextMove(game);
        }
        phone.frames(30);
        tap(360, 800);
        phone.frames(30);
        for (int move = 0; move < 12 && !(Boolean) field(game.board, "gameOver"); move++) {
            nextMove(game);
        }
        assertTrue((Boolean) field(game.board, "gameOver"));
        assertEquals(field(game.board, "score"), prefs().getInt("best_score_hard", 0));
        assertFalse(prefs().contains("best_score_easy") || prefs().contains("best_score_normal"));
    }

    @Test
    public void pauseStopsTheSnakeAndTheDialogResumesAfterACountdown() throws Exception {
        prefs().edit().putInt("best_score_easy", 70).commit();
        startMenu();
        GameScreen game = startGame();
        tap(40, 1220);
        List<String> paused = snake(game);
        assertTrue(game.dialog.isVisible());
        assertFalse(game.pauseButton.isVisible());
        assertEquals(70, field(game.dialog, "value"));
        phone.frames(100);
        assertEquals(paused, snake(game));
        tap(360, 800);
        phone.frames(30);
        assertTrue((Boolean) field(game.board, "countingDown"));
        assertTrue(game.pauseButton.isVisible());
        assertEquals(paused, snake(game));
        phone.frames(215);
        nextMove(game);
        // Once the countdown ends the snake carries on upward: one move puts the head one row
        // above where it paused.
        assertEquals(Integer.parseInt(paused.get(0).split(",")[0]) - 1, head(game).row);
    }

    @Test
    public void bottomBandsGoBackToTheSameMenuAndANewGameStarts() throws Exception {
        MenuScreen menu = startMenu();
        GameScreen game = startGame();
        tap(40, 1220);
        phone.frames(30);
        printed();
        // The dialog's bottom band leads to the menu and asks for a banner.
        tap(360, 100);
        phone.frames(30);
        assertTrue(printed().contains("ads: banner shown"));
        // The same MenuScreen and GameScreen objects are reused on each round, and a new game puts
        // the snake back on its starting cells.
        assertEquals(menu, phone.game().getScreen());
        phone.frames(60);
        assertTrue(menu.startPanel.isVisible());
        assertEquals(game, startGame());
        runIntoTopWall(game);
        phone.frames(30);
        tap(360, 100);
        phone.frames(30);
        assertEquals(menu, phone.game().getScreen());
        startGame();
        assertEquals(Arrays.asList("10,6", "11,6", "12,6", "13,6", "14,6"), snake(game));
    }

    @Test
    public void hurriedTapsOnThePanelsAndTheMenuLeaveThemWhole() throws Exception {
        MenuScreen menu = startMenu();
        GameScreen game = startGame();
        // The bottom bands of the pause dialog and of the rewind panel, each tapped while it opens.
        tap(40, 1220);
        tap(360, 100);
        framesUntilMenu();
        // Start while the best score slides in, and again while the start panel closes.
        phone.frames(8);
        MathUtils.random.setSeed(15);
        tap(360, 853);
        phone.frames(30);
        tap(360, 853);
        phone.frames(60);
        assertEquals(game, phone.game().getScreen());
        runIntoTopWall(game);
        tap(360, 100);
        framesUntilMenu();
        phone.frames(30);
        assertTrue(menu.levelIndicator.isVisible() && menu.shareButton.isVisible() && menu.soundButton.isVisible());
        // Start while the help icon fades in.
        tap(360, 853);
        phone.frames(60);
        tap(40, 1220);
        phone.frames(30);
        tap(360, 100);
        framesUntilMenu();
        phone.frames(60);
        assertTrue(menu.hintButton.isVisible());
    }
}
