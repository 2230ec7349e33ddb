/*
 * An empty class with no fields or methods.
 */
package com.telmetia.boomoji.home.homegreeting;

public class GreetingUpdaBus {
}
