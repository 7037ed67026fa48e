package com.mivovan.match;

/**
 * MenuScene calls onScrolledIn when the menu has scrolled fully in.
 */
public abstract interface Callback
{
  public abstract void onScrolledIn();
}
