/*
 * Empty marker interface that view contracts extend.
 */
package com.telmetia.boomoji.Friends;

public interface BaseView {

}
