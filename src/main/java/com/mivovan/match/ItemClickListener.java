package com.mivovan.match;

/**
 * MenuButton calls onClick on touch down and onRelease(index) after shrinking back.
 */
public abstract interface ItemClickListener
{
  public abstract void onClick();

  public abstract void onRelease(int index);
}
