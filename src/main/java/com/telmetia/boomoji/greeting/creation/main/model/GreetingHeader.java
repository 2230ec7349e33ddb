/*
 * Mutable model read by GreetingHeaderViewBinder. greetingSize is shown in the row's count text,
 * and the flag decides whether the manage icon is visible or gone. Until they are set, the two
 * fields default to 0 and false.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

public class GreetingHeader {

  private int greetingSize;
  private boolean isManageButtonVisible;

  public int getGreetingSize() {
    return greetingSize;
  }

  public void setGreetingSize(int greetingSize) {
    this.greetingSize = greetingSize;
  }

  public boolean isManageButtonVisible() {
    return isManageButtonVisible;
  }

  public void setManageButtonVisible(boolean manageButtonVisible) {
    isManageButtonVisible = manageButtonVisible;
  }
}
