/*
 * Event object that carries one GreetingInfo. The reference is fixed at construction and read back
 * through the getter.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

public class GreetingDeleteEvent {
  private final GreetingInfo greetingInfo;

  public GreetingDeleteEvent(GreetingInfo greetingInfo) {
    this.greetingInfo = greetingInfo;
  }

  public GreetingInfo getGreetingInfo() {
    return greetingInfo;
  }
}
