package com.mivovan.match;

/**
 * MenuScene calls onScrolledIn when the menu has scrolled fully in.
 */
public interface Callback
{
  void onScrolledIn();
}
