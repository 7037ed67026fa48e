package com.mivovan.match;

/**
 * MenuScene reports a press, and a chosen level entry (isLevel) or icon button by index.
 */
public interface StateListener
{
  void onResult(boolean isLevel, int index);

  void onClick();
}
