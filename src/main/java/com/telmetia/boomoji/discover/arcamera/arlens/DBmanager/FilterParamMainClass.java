/*
 * In-memory holder for a filter effect's strings, flags, an int and a nested
 * FilterParamSecondClass, exposed through plain getters and setters with no validation or database
 * code; grouplensdata keeps a list of these.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

public class FilterParamMainClass {
    /**
     * Every String starts as "", so its getter returns "" rather than null unless a setter stores
     * null.
     */
    private String date = "";
    private String download_url = "";
    private String effect_name = "";
    private String effect_icon_name = "";
    private boolean isdownload = false;
    private int process = 0;
    private boolean isloading = false;
    /**
     * Starts non-null, but setfilterParamSecondClass stores whatever it is given, null included.
     */
    private FilterParamSecondClass filterParamSecondClass = new FilterParamSecondClass();

    public void setDate(String date) {
        this.date = date;
    }

    public void setDownLoad_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEffect_Icon_Name(String effect_icon_name) {
        this.effect_icon_name = effect_icon_name;
    }

    public void setEffe_Name(String effect_name) {
        this.effect_name = effect_name;
    }

    /**
     * The boxed Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsDownload(Boolean isdownload) {
        this.isdownload = isdownload;
    }

    public void setfilterParamSecondClass(FilterParamSecondClass filterParamSecondClass) {
        this.filterParamSecondClass = filterParamSecondClass;
    }

    public void setprocess(int process) {
        this.process = process;
    }

    public void setloading(boolean isloading) {
        this.isloading = isloading;
    }

    public String getDate() {
        return date;
    }

    public String getDownLoad_url() {
        return download_url;
    }

    public String getEffect_Icon_Name() {
        return effect_icon_name;
    }

    public boolean getIsDownload() {
        return isdownload;
    }

    public FilterParamSecondClass getfilterParamSecondClass() {
        return filterParamSecondClass;
    }

    public String getEffe_Name() {
        return effect_name;
    }

    public int getprocess() {
        return process;
    }

    public boolean getloading() {
        return isloading;
    }
}
