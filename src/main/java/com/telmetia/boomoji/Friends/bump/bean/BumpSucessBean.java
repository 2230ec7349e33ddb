package com.telmetia.boomoji.Friends.bump.bean;

/**
 * Answer of POST relationship/bump. Its arrival is all that the caller reads: no field of it is
 * used.
 */
public class BumpSucessBean {
}
