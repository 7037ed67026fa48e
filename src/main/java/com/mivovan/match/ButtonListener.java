package com.mivovan.match;

/**
 * Game callbacks: a level starts, a runner leaves its lane in the given level, a tile is passed.
 */
public abstract interface ButtonListener
{
  public abstract void onGameStart();

  public abstract void onFall(int level);

  public abstract void onTilePassed();
}
