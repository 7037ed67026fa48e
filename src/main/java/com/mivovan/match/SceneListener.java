package com.mivovan.match;

/**
 * ScoreBoard calls onAnimationStart on slide-out and onAnimationEnd when slide-in settles.
 */
public abstract interface SceneListener
{
  public abstract void onAnimationEnd();

  public abstract void onAnimationStart();
}
