/*
 * Runs snake rounds on a 20-row by 12-column grid and draws them as a scene2d actor.
 * BoardTouchListener writes direction and lastDirection from swipes, and act reads them, moving
 * the head one cell each time tickTimer reaches tickThreshold: onto food, into a free cell, or
 * into a wall or the body. The first failure in a round pauses the game and opens the result
 * panel, and rewind then undoes the last move and starts a countdown. The second failure ends the
 * game, stores a higher best score in preferences and starts the sliding game-over panels that
 * draw and the listener's replay hit test depend on. startLevel resets a round, and setResultPanel
 * and setPauseButton must be called before any move can fail.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;
import com.obvitor.studio.hider.dot.resources.GamePrefs;

import java.util.LinkedList;

public final class SnakeBoard extends Actor {

    /**
     * Used only as the height of the countdown strip; grid cells are always drawn at a fixed 50
     * units.
     */
    public static final float cellSize = MainGame.screenHeight / 11.5f;

    private final MainGame game;
    /**
     * Indexed [row][column]; row 0 is the top row, because posY falls by 50 for each row.
     */
    private final Cell[][] cells;
    /**
     * Ticks needed per move; tickTimer gains 10 per act call, so 350 means a move every 35 frames,
     * and each food eaten lowers it by 5, down to 10: a move every frame.
     */
    private int tickThreshold = 350;
    private final Color colorLight = Color.valueOf("a3ca95ff"),
            colorMid = Color.valueOf("7cac6bff"),
            colorDark = Color.valueOf("3d4a38ff"),
            colorBright = Color.valueOf("77bd77ff");
    /**
     * paused stops act from doing anything, while countingDown also blocks moves and swipes until
     * pauseTimer runs out.
     */
    boolean paused = false;
    boolean countingDown = false;
    /**
     * Head first, tail last; every cell in this list has occupied set.
     */
    private LinkedList<Cell> snake;
    /**
     * A detached Cell, not part of the grid, holding the row and column of the tail cell dropped
     * by the last plain move so that rewind can put it back.
     */
    private Cell lastTail;
    private RewindPanel resultPanel;
    boolean gameOver;
    /**
     * Seconds left in the countdown; it starts at 3.5 and is shown truncated to an int.
     */
    private float pauseTimer;
    /**
     * During game over, headerReveal and coverHeight both grow by 10 per act call up to half the
     * screen height, sliding the upper and lower panels in.
     */
    private float headerReveal;
    private float coverHeight;
    private Color overlayColor = Color.valueOf("323232ff");
    /**
     * Chosen at random from the first two food sprites at each round start and after each food
     * eaten.
     */
    private TextureRegion foodTexture;
    private int stepsSinceFood;
    private PauseIcon pauseButton;
    /**
     * Bar height for the game-over panels; the touch listener also uses it to place the replay hit
     * box.
     */
    float barHeight = MainGame.screenHeight / 14.0f;
    /**
     * Best score loaded for the current difficulty; it is shown in the header and on the game-over
     * panel.
     */
    private int goalScore = 0;
    private int score = 0;
    /**
     * Codes 1 to 4 as in the act switch; any other value leaves the head in place, which the
     * occupied check then treats as a failure.
     */
    int direction;
    private int tickTimer;
    /**
     * Only values 1 to 3 pick a best-score key; any other value leaves goalScore unchanged and
     * saves nothing.
     */
    private int difficulty = 0;
    private int paletteIndex = 0;
    int lastDirection;
    private boolean rewindAvailable;
    /**
     * Five palettes of five shades, from lightest at index 0 to darkest at index 4. The array is
     * static and rebuilt by every constructor, so all boards share the newest one.
     */
    public static Color[][] palettes;
    public static Color[] currentPalette;

    public SnakeBoard(MainGame game) {
        this.game = game;
        palettes = new Color[5][5];

        //xanh la
        palettes[0][0] = Color.valueOf("f1ffc7ff");
        palettes[0][1] = Color.valueOf("a1e877ff");
        palettes[0][2] = Color.valueOf("00ac00ff");
        palettes[0][3] = Color.valueOf("006500ff");
        palettes[0][4] = Color.valueOf("003c00ff");

        // do
        palettes[1][0] = Color.valueOf("ffbebeff");
        palettes[1][1] = Color.valueOf("fe767aff");
        palettes[1][2] = Color.valueOf("bd0d0dff");
        palettes[1][3] = Color.valueOf("720a0aff");
        palettes[1][4] = Color.valueOf("380909ff");

        //xanh duong
        palettes[2][0] = Color.valueOf("8bf4fdff");
        palettes[2][1] = Color.valueOf("46abe0ff");
        palettes[2][2] = Color.valueOf("2a699fff");
        palettes[2][3] = Color.valueOf("193e61ff");
        palettes[2][4] = Color.valueOf("082641ff");

        //tim
        palettes[3][0] = Color.valueOf("ffe9fcff");
        palettes[3][1] = Color.valueOf("edace8ff");
        palettes[3][2] = Color.valueOf("bc67b4ff");
        palettes[3][3] = Color.valueOf("7b3772ff");
        palettes[3][4] = Color.valueOf("49183bff");

        //vang
        palettes[4][0] = Color.valueOf("fffedbff");
        palettes[4][1] = Color.valueOf("faf189ff");
        palettes[4][2] = Color.valueOf("ff9200ff");
        palettes[4][3] = Color.valueOf("c54200ff");
        palettes[4][4] = Color.valueOf("730b01ff");

        currentPalette = palettes[0];
        setPosition(0, 0);
        setSize(MainGame.screenWidth, MainGame.screenHeight);
        //Tao bang chua cac phan tu Cell
        cells = new Cell[20][12];
        //Toa do goc tren cung trai cua ban choi
        float startX, startY;
        // Centres the 600-unit-wide board (12 cells of 50). Row 0 is drawn from 190 below the top,
        // so its upper edge meets the top border at screenHeight - 140.
        startX = (MainGame.screenWidth - 600.0F) / 2.0F;
        startY = MainGame.screenHeight - 140.0F - 50.0F;
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c < 12; c++) {
                cells[r][c] = new Cell();
                cells[r][c].posX = startX + c * 50.0F;
                cells[r][c].posY = startY - r * 50.0F;
                cells[r][c].row = r;
                cells[r][c].column = c;
            }
        }
        // The listener keeps this board and reads and writes its package-private state directly.
        addListener(new BoardTouchListener(this, game));
        snake = new LinkedList<Cell>();
        lastTail = new Cell();
        startRound();
    }

    /**
     * Resets the grid and places a five-cell vertical snake in column 6, head at row 10 and tail
     * at row 14, heading up. Score, rewind and speed are reset too; gameOver, paused and tickTimer
     * are left to the callers.
     */
    private void startRound() {
        foodTexture = Assets.foodSprites[MathUtils.random(0, 1)];
        direction = 2;
        lastDirection = direction;
        //reset trang thai tat ca cac o
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c < 12; c++) {
                cells[r][c].hasFood = false;
                cells[r][c].occupied = false;
            }
        }

        snake.clear();
        cells[10][6].occupied = true;
        cells[11][6].occupied = true;
        cells[12][6].occupied = true;
        cells[13][6].occupied = true;
        cells[14][6].occupied = true;
        snake.add(cells[10][6]);
        snake.add(cells[11][6]);
        snake.add(cells[12][6]);
        snake.add(cells[13][6]);
        snake.add(cells[14][6]);

        // Food is spawned after the snake's cells are marked, so it cannot land on the snake.
        spawnFood();
        headerReveal = 0;
        coverHeight = 0;
        score = 0;
        rewindAvailable = true;
        tickThreshold = 350;
    }

    /**
     * Retries random cells until it finds one that is not occupied; MathUtils.random(n) includes
     * n, so rows 0 to 19 and columns 0 to 11 are covered. At least one free cell must exist for
     * the loop to end.
     */
    private void spawnFood() {
        int r, c;
        do {
            r = MathUtils.random(19);
            c = MathUtils.random(11);
        } while (cells[r][c].occupied);
        cells[r][c].hasFood = true;
    }

    public final void pause() {
        // Clearing tickTimer makes play wait a full interval after a resume.
        tickTimer = 0;
        paused = true;
    }

    /**
     * The round is reset before the palette is chosen, so paletteIndex must be 0 to 4.
     */
    public final void startLevel(int difficulty, int paletteIndex) {
        startRound();
        this.difficulty = difficulty;
        this.paletteIndex = paletteIndex;
        currentPalette = palettes[paletteIndex];
        // countingDown is not touched here.
        gameOver = paused = false;
        switch (this.difficulty) {
            case 1:
                goalScore = GamePrefs.getBestScoreEasy();
                break;
            case 2:
                goalScore = GamePrefs.getBestScoreNormal();
                break;
            case 3:
                goalScore = GamePrefs.getBestScoreHard();
                break;
        }
    }

    public final void setPauseButton(PauseIcon pauseButton) {
        this.pauseButton = pauseButton;
    }

    public final void setResultPanel(RewindPanel resultPanel) {
        this.resultPanel = resultPanel;
    }

    @Override
    public final void act(float delta) {
        //xu ly bang diem khi het game
        if (gameOver) {
            // At 10 units per call the panels stop after screenHeight / 20 calls; for example, a
            // height of 1280 needs 64 calls.
            headerReveal += 10;
            coverHeight += 10;
            if (coverHeight >= MainGame.screenHeight / 2.0F) {
                coverHeight = MainGame.screenHeight / 2.0F;
                headerReveal = coverHeight;
            }
        }
        else if (!paused) {
            if (countingDown) {
                pauseTimer -= delta;
                if (pauseTimer <= 0) {
                    countingDown = false;
                }
            }
            else {
                // tickTimer advances by a fixed 10 per call regardless of delta, so speed follows
                // frame rate. After 20 foods the threshold is 250, which means a move every 25
                // calls.
                tickTimer += 10;
                //den dung nguong tang toc
                if (tickTimer >= tickThreshold) {
                    //thuc hien cac buoc di chuyen

                    boolean success = true;
                    Cell curHead = snake.getFirst();
                    int curColumn = curHead.column;
                    int curRow = curHead.row;
                    System.out.println("--------------direction=" + direction);
                    // 1 = left, 2 = up, 3 = right, 4 = down
                    switch (direction) {
                        case 1:
                            curColumn--;
                            break;
                        case 2:
                            curRow--;
                            break;
                        case 3:
                            curColumn++;
                            break;
                        case 4:
                            curRow++;
                            break;
                    }
                    //xu ly viec an moi
                    if (curColumn >= 0 && curColumn < 12 && curRow >= 0 && curRow < 20) {

                        // Eating keeps the tail, so the snake grows by one. spawnFood runs after
                        // the new head is marked, so the new food avoids it.
                        if (cells[curRow][curColumn].hasFood) {
                            Assets.playSound(Assets.dropSound);
                            foodTexture = Assets.foodSprites[MathUtils.random(0, 1)];
                            cells[curRow][curColumn].hasFood = false;
                            cells[curRow][curColumn].occupied = true;
                            snake.addFirst(cells[curRow][curColumn]);
                            tickThreshold = Math.max(tickThreshold - 5, 10);
                            score = score + 10;
                            stepsSinceFood = 0;
                            spawnFood();
                        }
                        //xu ly khi di chuyen den o trong
                        else if (!cells[curRow][curColumn].occupied) {
                            Cell lastNode;
                            cells[curRow][curColumn].occupied = true;
                            snake.addFirst(cells[curRow][curColumn]);
                            // The new head is added before the tail is dropped, so the length
                            // stays the same.
                            lastNode = snake.removeLast();
                            cells[lastNode.row][lastNode.column].occupied = false;
                            // Only plain moves update lastTail; eating leaves it holding the tail
                            // from the last plain move.
                            lastTail.row = lastNode.row;
                            lastTail.column = lastNode.column;
                            stepsSinceFood++;
                            Assets.playSound(Assets.buttonSound);
                        }
                        //xu ly khi dung toi beo hoac tuong
                        else {
                            success = false;
                        }
                    }//xu ly khi dung toi bien
                    else {
                        success = false;
                    }
                    // On failure nothing has moved: the head and grid stay as they were before
                    // this tick.
                    if (!success)//xu ly khi that bai
                    {
                        Assets.playSound(Assets.stopSound);
                        // The first failure in a round pauses and opens the result panel instead
                        // of ending the game.
                        if (rewindAvailable) {
                            // resultPanel must already have been set through setResultPanel.
                            resultPanel.open(difficulty);
                            rewindAvailable = false;
                            paused = true;
                        } else {
                            game.showBanner();
                            // goalScore is reread from preferences and compared with a strict
                            // greater-than. With a best of 120, a score of 130 saves 130 while the
                            // panel still shows 120; a tie plays the lose sound.
                            gameOver = true;
                            switch (this.difficulty) {
                                case 1:
                                    goalScore = GamePrefs.getBestScoreEasy();
                                    break;
                                case 2:
                                    goalScore = GamePrefs.getBestScoreNormal();
                                    break;
                                case 3:
                                    goalScore = GamePrefs.getBestScoreHard();
                                    break;
                            }
                            if (score > goalScore) {
                                Assets.playSound(Assets.highScoreSound);
                                switch (this.difficulty) {
                                    case 1: {
                                        Preferences preferences = Gdx.app.getPreferences("snake_rewind");
                                        preferences.putInteger("best_score_easy", score);
                                        preferences.flush();
                                        break;
                                    }
                                    case 2: {
                                        Preferences preferences = Gdx.app.getPreferences("snake_rewind");
                                        preferences.putInteger("best_score_normal", score);
                                        preferences.flush();
                                        break;
                                    }
                                    case 3: {
                                        Preferences preferences = Gdx.app.getPreferences("snake_rewind");
                                        preferences.putInteger("best_score_hard", score);
                                        preferences.flush();
                                        break;
                                    }
                                }
                            } else {
                                Assets.playSound(Assets.loseSound);
                            }
                            // pauseButton must already have been set through setPauseButton.
                            pauseButton.setVisible(false);
                        }
                    }
                }
                // Keeps any overshoot past the threshold; tickThreshold stays at 10 or more.
                tickTimer %= tickThreshold;
                // Actions attached to this actor only advance during normal play, not while
                // paused, counting down or in game over.
                super.act(delta);
            }
        }
    }

    public final void startCountdown() {
        // Starting at -50 adds five calls to the first interval; at threshold 350, the first move
        // comes after 40 calls instead of 35.
        tickTimer = -50;
        paused = false;
        countingDown = true;
        overlayColor.a = 1;
        // The digit shown is the truncated value: 3 for the first half second, then 2, 1 and 0 for
        // one second each, ending once the timer reaches 0.
        pauseTimer = 3.5f;
    }

    public final void rewind() {
        // Undoes the last plain move: the current head is freed and dropped, the saved tail cell
        // is marked and appended again, and the turn taken before that move is reverted.
        direction = lastDirection;
        snake.getFirst().occupied = false;
        snake.removeFirst();
        cells[lastTail.row][lastTail.column].occupied = true;
        snake.add(cells[lastTail.row][lastTail.column]);
        startCountdown();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Layers in order: background, borders, header text, grid, countdown strip, then the
        // game-over panels on top.
        super.draw(batch, parentAlpha);
        //ve mau nen cho ban choi
        batch.setColor(currentPalette[1]);
        batch.draw(Assets.whiteRegion, 0, 0, MainGame.screenWidth, MainGame.screenHeight);
        //ve vien cho ban choi
        batch.setColor(Color.BLACK);
        //ve canh ben trai
        float startX = (MainGame.screenWidth - 600.0F) / 2.0F;
        // The borders use fixed y values from 124 to 1156, which frame the grid exactly only when
        // screenHeight is 1280: row 19 then sits at 1280 - 190 - 950 = 140.
        batch.draw(Assets.whiteRegion, startX - 16.0F, 124.0F, 16.0F, 1032.0F);
        //ve canh ben phai
        batch.draw(Assets.whiteRegion, MainGame.screenWidth - startX, 124.0F, 16.0F, 1032.0F);
        //ve canh ben tren
        batch.draw(Assets.whiteRegion, startX, MainGame.screenHeight - 140.0F, 600.0F, 16.0F);
        //ve canh ben duoi
        batch.draw(Assets.whiteRegion, startX, 124.0F, 600.0F, 16.0F);

        //ve bieu tuong qua tao
        batch.setColor(currentPalette[2]);
        // The header icon always uses the first food sprite and is not tied to foodTexture.
        batch.draw(Assets.foodSprites[0], 100.0F, MainGame.screenHeight - 85.0F, 50.0F, 50.0F);
        //ve text mau chu diem cao kem
        Assets.smallFont.setColor(currentPalette[2]);
        TextBounds bounds = Assets.smallFont.getBounds(String.valueOf(goalScore));
        Assets.smallFont.draw(batch, String.valueOf(goalScore), 160.0F, MainGame.screenHeight - 34.0F);

        // ve text diem
        Assets.smallFont.setColor(Color.WHITE);
        bounds = Assets.smallFont.getBounds(String.valueOf(score));
        // The score is right-aligned, with its right edge 4 units inside the screen edge.
        Assets.smallFont.draw(batch, String.valueOf(score), MainGame.screenWidth - bounds.width - 4.0F, MainGame.screenHeight - 34.0F);

        //ve cac o va qua tao
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c < 12; c++) {
                // Occupied cells are checked first, so a cell that is both occupied and holding
                // food draws as snake.
                if (cells[r][c].occupied) {
                    batch.setColor(currentPalette[4]);
                    batch.draw(Assets.whiteRegion, cells[r][c].posX, cells[r][c].posY, 50.0F, 50.0F);
                } else if (cells[r][c].hasFood) {
                    batch.setColor(currentPalette[4]);
                    batch.draw(foodTexture, cells[r][c].posX, cells[r][c].posY, 50.0F, 50.0F);
                } else {
                    //ve kieu chan chan le le khi ban choi gioi han
                    if (r % 2 == 0) {
                        if (c % 2 == 0) {
                            batch.setColor(currentPalette[2]);
                            batch.draw(Assets.whiteRegion, cells[r][c].posX, cells[r][c].posY, 50.0F, 50.0F);
                        }
                    } else {
                        if (c % 2 == 1) {
                            batch.setColor(currentPalette[2]);
                            batch.draw(Assets.whiteRegion, cells[r][c].posX, cells[r][c].posY, 50.0F, 50.0F);
                        }
                    }
                }

            }
        }
        //ve hieu ung tro choi
        if (countingDown) {
            batch.setColor(overlayColor);
            // The strip spans the screen width, is cellSize tall and is centred vertically.
            batch.draw(Assets.whiteRegion, 0, (MainGame.screenHeight - cellSize) / 2.0F, MainGame.screenWidth, cellSize);
            Assets.bigFont.setColor(currentPalette[0]);
            bounds = Assets.bigFont.getBounds(String.valueOf((int) pauseTimer));
            Assets.bigFont.draw(batch, String.valueOf((int) pauseTimer),
                    (MainGame.screenWidth - bounds.width) / 2.0F,
                    (cellSize - bounds.height) / 2.0F + MainGame.screenHeight / 2.0F - 4);
        }

        if (gameOver) {
            //ve nen bang diem cao voi bien
            batch.setColor(currentPalette[1]);
            // The lower panel grows up from y = 0, with a darkest-shade bar along its top edge.
            // The replay sprite sits 4.5 bars below that edge, where the listener's hit box lands
            // once coverHeight reaches half the screen height.
            batch.draw(Assets.whiteRegion, 0, 0, MainGame.screenWidth, coverHeight);
            //ve bien bang diem cao
            batch.setColor(currentPalette[4]);
            batch.draw(Assets.whiteRegion, 0, coverHeight - barHeight, MainGame.screenWidth, barHeight);
            //ve nut choi lai
            batch.setColor(Color.BLACK);
            batch.draw(Assets.replaySprite, (MainGame.screenWidth - 600.0F) / 2.0F, coverHeight - barHeight * 4.5f, 600, 160);

            // ve text diem cao tren bang diem cao
            Assets.smallFont.setColor(Color.WHITE);
            bounds = Assets.smallFont.getBounds(String.valueOf(goalScore));
            // textoffset centres a line of bounds.height in the bar; the text's top is placed at
            // that offset plus bounds.height, plus 2.
            float textoffset = (barHeight - bounds.height) / 2;
            batch.setColor(Color.WHITE);
            // The 300-wide label and the number are centred together as one group.
            batch.draw(Assets.bestTextSprite, (MainGame.screenWidth - bounds.width - 300) / 2.0F, coverHeight - barHeight + (barHeight - 50) / 2, 300, 50);
            Assets.smallFont.draw(batch, String.valueOf(goalScore), (MainGame.screenWidth - bounds.width - 300) / 2.0F + 300, coverHeight - barHeight + textoffset + bounds.height + 2);

            //ve bien header trong bang diem
            batch.setColor(currentPalette[1]);
            // The upper panel grows down from the top, with its bar at the panel's lower edge and
            // the game-over sprite three bars above it.
            batch.draw(Assets.whiteRegion, 0, MainGame.screenHeight - headerReveal, MainGame.screenWidth, headerReveal);
            // ve bien header
            batch.setColor(currentPalette[3]);
            batch.draw(Assets.whiteRegion, 0, MainGame.screenHeight - headerReveal, MainGame.screenWidth, barHeight);
            //ve biu tuong do thi
            batch.setColor(Color.BLACK);
            batch.draw(Assets.gameOverSprite, (MainGame.screenWidth - 200.0F) / 2.0F, MainGame.screenHeight - headerReveal + barHeight * 3, 200, 200);
            // ve text diem tren bang diem cao
            Assets.smallFont.setColor(Color.WHITE);
            bounds = Assets.smallFont.getBounds(String.valueOf(score));
            textoffset = (barHeight - bounds.height) / 2;
            batch.setColor(Color.WHITE);
            // Same centring as the best-score row, using the 120-wide score label.
            batch.draw(Assets.getPointSprite, (MainGame.screenWidth - bounds.width - 120) / 2.0F, MainGame.screenHeight - headerReveal + (barHeight - 50) / 2, 120, 50);
            Assets.smallFont.draw(batch, String.valueOf(score), (MainGame.screenWidth - bounds.width - 120) / 2.0F + 120, MainGame.screenHeight - headerReveal + textoffset + bounds.height + 2);
        }

    }

}
