/*
 * Callback contract for dismissing the item at a position and for moving an item between two
 * positions.
 */
package com.telmetia.boomoji.greeting.creation.main;

public interface GreetingItemTouchHelperAdapter {

  void onItemDissmiss(int position);

  void onItemMove(int fromPosition, int toPosition);
}
