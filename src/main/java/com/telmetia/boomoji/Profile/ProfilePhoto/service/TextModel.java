/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

public class TextModel {
}
