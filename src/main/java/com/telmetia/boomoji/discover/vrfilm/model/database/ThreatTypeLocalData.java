/*
 * An ObjectBox entity that stores one row of the threat-type table as plain mutable fields with
 * getters and setters. The cursor in this package reads every field through these getters on put,
 * and writes back only the id.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ThreatTypeLocalData {

	/**
	 * The primary key is a primitive long, so a fresh object holds 0; the cursor's put stores the
	 * id the store hands back through setId.
	 */
	@Id
	private long id;
	private int u3dType;
	private String uid;
	private String name;
	private String normalIcon;
	private String pressedIcon;
	/**
	 * Kept as an int rather than a boolean; the store persists whatever number is set here.
	 */
	private int visible;
	private int order;
	private String gender;
	private String extraInfo;
	private String categoryType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getU3dType() {
		return u3dType;
	}

	public void setU3dType(int u3dType) {
		this.u3dType = u3dType;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNormalIcon() {
		return normalIcon;
	}

	public void setNormalIcon(String normalIcon) {
		this.normalIcon = normalIcon;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getPressedIcon() {
		return pressedIcon;
	}

	public void setPressedIcon(String pressedIcon) {
		this.pressedIcon = pressedIcon;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}
}
