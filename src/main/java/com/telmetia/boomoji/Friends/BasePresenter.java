/*
 * Base presenter with empty start and stop hooks that subclasses can override.
 */
package com.telmetia.boomoji.Friends;

public class BasePresenter {

  protected void start(){

  }

  protected void stop(){

  }

}
