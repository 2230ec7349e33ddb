package com.telmetia.boomoji.Friends.util;

/**
 * The entry point that opened the profile page. ProfileShowActivity receives its toString(), which
 * is the constant's name.
 */
public enum OpenType {
    /**
     * 描述从谁可以看到我的详情界面进入
     */
    des,
    /**
     * 通讯录好友详情界面
     */
    contacts,
    /**
     * 好友推荐界面
     */
    suggestion,
    /**
     * 好友搜索界面
     */
    search,
    /**
     * 扫描相机
     */
    scan_camera,
    /**
     * 扫描相册
     */
    scan_photolib,
    /**
     * bump界面
     */
    bump
}
