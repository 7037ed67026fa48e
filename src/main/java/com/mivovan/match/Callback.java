package com.mivovan.match;

/**
 * Single notification method that takes no arguments and returns nothing.
 */
public abstract interface Callback
{
  public abstract void onUpdate();
}
