/*
 * Receives a press notice, then the button index after its release animation.
 */
package com.mivovan.match;

public interface ItemClickListener
{
  void onClick();

  void onRelease(int index);
}
