/*
 * Marker event with no payload; its type alone carries the signal to whoever receives it.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

public class GreetingCreatedEvent {

  public GreetingCreatedEvent() {

  }
}
