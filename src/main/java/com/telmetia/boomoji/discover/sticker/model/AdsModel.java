package com.telmetia.boomoji.discover.sticker.model;

/**
 * 广告
 */
public class AdsModel {

}
