package com.mivovan.match;

/**
 * Button callbacks; onSelect receives the index of the chosen button.
 */
public abstract interface ButtonListener
{
  public abstract void onGameStart();

  public abstract void onSelect(int index);

  public abstract void onFinish();
}
