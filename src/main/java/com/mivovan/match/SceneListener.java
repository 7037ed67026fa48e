package com.mivovan.match;

/**
 * ScoreBoard calls onRestart on slide-out and onAnimationEnd when slide-in settles.
 */
public abstract interface SceneListener
{
  public abstract void onAnimationEnd();

  public abstract void onRestart();
}
