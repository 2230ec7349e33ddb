/*
 * Declares no fields or methods, so its instances carry no greeting data.
 */
package com.telmetia.boomoji.greeting.menu.model;

public class GreetingModel {
}
