/*
 * Turns swipes on the board into snake direction changes. Once the game is over, it also treats a
 * tap on the replay area as a return to the menu. touchDown records where the finger went down,
 * and touchUp compares that point with the release point. The result is written straight into
 * SnakeBoard's direction and lastDirection fields, which its act method reads on the next move.
 */
package com.obvitor.studio.hider.dot.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.screens.MainGame;
import com.obvitor.studio.hider.dot.resources.Assets;

final class BoardTouchListener extends ClickListener {


  final SnakeBoard board;
  private final MainGame game;
  float downX;
  float downY;


  BoardTouchListener(SnakeBoard snakeBoard, MainGame game) {
    this.board = snakeBoard;
    this.game = game;
  }

  @Override public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    if (board.gameOver) {
      // This hit box matches the replay sprite that SnakeBoard draws at coverHeight minus 4.5
      // bars, once coverHeight has stopped at half the screen height.
      float replayX = (MainGame.screenWidth - 600.0F) / 2.0F;
      float replayY = MainGame.screenHeight / 2.0F - board.barHeight * 4.5f;
      if (x > replayX && x < replayX + 600 && y > replayY && y < replayY + 160) {
        Assets.playSound(Assets.buttonSound);
        game.showMenu();
      }
    }

    // Returning true is what makes scene2d deliver the matching touchUp; while paused or counting
    // down, false is returned and no swipe is read.
    if (!board.paused && !board.countingDown) {
      downX = x;
      downY = y;
      return true;
    }
    return false;
  }

  @Override public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    float changeX = Math.abs(x - downX);
    float changeY = Math.abs(y - downY);
    System.out.println("---:" + changeX + ",  " + changeY);
    // directions: 1 = left, 2 = up, 3 = right, 4 = down
    if (changeX >= 100 || changeY >= 100) {
      // The larger axis wins. For example, down at (100, 500) and up at (130, 300) gives 30 and
      // 200, a vertical swipe with y falling, so direction becomes 4.
      if (changeX > changeY) {
        // Turns along the current axis are ignored, so a single swipe cannot reverse the snake;
        // lastDirection keeps the old value for rewind.
        if (board.direction != 1 && board.direction != 3) {
          board.lastDirection = board.direction;
          Assets.playSound(Assets.moveSound);
          if (downX > x) {
            board.direction = 1;
          } else {
            board.direction = 3;
          }
        }
      } else {
        if (board.direction != 4 && board.direction != 2) {
          board.lastDirection = board.direction;
          Assets.playSound(Assets.moveSound);
          if (downY > y) {
            board.direction = 4;
          } else {
            board.direction = 2;
          }
        }
      }
    }
    super.touchUp(event, x, y, pointer, button);
  }
}
