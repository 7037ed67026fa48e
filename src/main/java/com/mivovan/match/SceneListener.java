package com.mivovan.match;

/**
 * ScoreBoard calls onAnimationStart on slide-out and onAnimationEnd when slide-in settles.
 */
public interface SceneListener
{
  void onAnimationEnd();

  void onAnimationStart();
}
