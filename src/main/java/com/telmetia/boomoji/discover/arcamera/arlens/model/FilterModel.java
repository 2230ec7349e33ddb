/*
 * Holds one filter entry: three names and a selection flag, with plain getters and setters and no
 * validation.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.model;

public class FilterModel {
	private String display_name="";
	private String effect_name="";
	private String icon_name="";
	/**
	 * Starts false. The plist loader fills only the three names, so selection is set separately
	 * through setmIsSel.
	 */
	private boolean mIsSel=false;
	/**
	 * @return the mIsSel
	 */
	public boolean ismIsSel() {
		return mIsSel;
	}
	/**
	 * @param mIsSel the mIsSel to set
	 */
	public void setmIsSel(boolean mIsSel) {
		this.mIsSel = mIsSel;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getEffect_name() {
		return effect_name;
	}
	public void setEffect_name(String effect_name) {
		this.effect_name = effect_name;
	}
	public String getIcon_name() {
		return icon_name;
	}
	public void setIcon_name(String icon_name) {
		this.icon_name = icon_name;
	}
	
	
}
