/*
 * Holds no fields or methods; an instance carries only its type.
 */
package com.telmetia.boomoji.greeting.menu.model;

public class EmptyModel {
}
