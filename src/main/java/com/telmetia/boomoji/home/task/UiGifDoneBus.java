/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.telmetia.boomoji.home.task;

public class UiGifDoneBus {
}
