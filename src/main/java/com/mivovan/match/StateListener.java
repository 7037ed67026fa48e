package com.mivovan.match;

/**
 * Reports a boolean result with an int value, and a click.
 */
public abstract interface StateListener
{
  public abstract void onResult(boolean result, int value);

  public abstract void onClick();
}
