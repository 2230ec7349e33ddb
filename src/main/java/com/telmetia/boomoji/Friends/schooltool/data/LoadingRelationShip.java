/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

public class LoadingRelationShip {
}
