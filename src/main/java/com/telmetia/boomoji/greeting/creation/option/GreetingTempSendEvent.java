/*
 * Empty event type that carries no data, so only its type signals anything.
 */
package com.telmetia.boomoji.greeting.creation.option;

public class GreetingTempSendEvent {
}
