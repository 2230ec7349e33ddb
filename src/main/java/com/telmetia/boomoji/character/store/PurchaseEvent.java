package com.telmetia.boomoji.character.store;

/**
 * Carries no fields or methods, so a receiver can learn from it only that it was sent.
 */
public class PurchaseEvent {
}
