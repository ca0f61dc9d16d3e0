/*
 * One grid square's state: occupancy, food, drawing position and grid indices.
 */
package com.obvitor.studio.hider.dot.board;

public final class Cell {
  public boolean occupied;
  public boolean hasFood;
  public float posX;
  public float posY;
  public int row;
  public int column;
}
