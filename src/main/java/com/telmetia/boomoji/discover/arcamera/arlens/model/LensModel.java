/*
 * Carries one lens record's fields, such as ids, names, version strings, download and icon URLs,
 * size, lock type, order and sex, through plain getters and setters. No method validates, converts
 * or derives anything: each setter stores its argument as given, and each getter returns it
 * unchanged.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.model;

public class LensModel {
    private String res_id;
    private String extra_info;
    private String download_url;
    private String res_name;
    private String res_version;
    private String last_sup_app_version;
    /**
     * size, lock_type and order are primitives that read as 0 until set, while every String field
     * reads as null, so 0 or null may mean the value was never provided.
     */
    private int size;
    private String icon_url;
    private int lock_type;
    private int order;
    private String sex;
    private String extra_url;
    private String uid;
    
    public String getRes_id() {
		return res_id;
	}
	public void setRes_id(String res_id) {
		this.res_id = res_id;
	}
	public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public String getRes_version() {
        return res_version;
    }

    public void setRes_version(String res_version) {
        this.res_version = res_version;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Kept as a raw String; no version parsing or comparison happens in this class.
     */
    public String getLast_sup_app_version() {
        return last_sup_app_version;
    }

    public void setLast_sup_app_version(String last_sup_app_version) {
        this.last_sup_app_version = last_sup_app_version;
    }

    public String getExtra_url() {
        return extra_url;
    }

    public void setExtra_url(String extra_url) {
        this.extra_url = extra_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Any int is accepted, including negative or duplicate order values; nothing here sorts by it.
     */
    public void setOrder(int order) {
        this.order = order;
    }
}
