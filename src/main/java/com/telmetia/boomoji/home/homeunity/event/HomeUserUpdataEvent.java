package com.telmetia.boomoji.home.homeunity.event;

/**
 * 用户信息更新
 */
public class HomeUserUpdataEvent {

}
