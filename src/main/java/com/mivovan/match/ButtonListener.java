package com.mivovan.match;

/**
 * Game callbacks: a level starts, a runner leaves its lane in the given level, a tile is passed.
 */
public interface ButtonListener
{
  void onGameStart();

  void onFall(int level);

  void onTilePassed();
}
