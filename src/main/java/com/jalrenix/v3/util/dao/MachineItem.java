/*
 * Holds one machine entry, with fields that match the table columns plus public getters and
 * setters. The six-argument constructor makes a new entry that starts selected and has no pin size
 * map. The ten-argument constructor rebuilds a stored row and fills the map with width and height
 * keys. Gson fills the map from the pin_icon_size JSON key.
 */
package com.jalrenix.v3.util.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MachineItem implements Serializable {
	
	public int _id;
	public String code;
	public int option_value;
	public String display_name;
	public String display_desc;
	public String icon;
	public String pin_icon;
	/**
	 * 1 when the entry counts toward the machine filter, 0 otherwise.
	 */
	public int selected;
	
	/**
	 * DBHelper reads the width and height keys of this map when it stores the entry.
	 */
	@SerializedName("pin_icon_size")
	private Map<String, Integer> pinIconSize;
	
    /**
     * Leaves pinIconSize null, so setPinIconSize must be called before DBHelper stores the entry.
     */
    public MachineItem(String code, int option_value, String display_name, String display_desc, String icon, String pin_icon) {
    	this.code = code;
    	this.option_value = option_value;
    	this.display_name = display_name;
    	this.display_desc = display_desc;
    	this.icon = icon;
    	this.pin_icon = pin_icon;
    	this.selected = 1;
    }
    
    public MachineItem(int _id, String code, int option_value, String display_name, String display_desc, String icon, String pin_icon, int selected, int pinIconWidth, int pinIconHeight) {
    	this._id = _id;
    	this.code = code;
    	this.option_value = option_value;
    	this.display_name = display_name;
    	this.display_desc = display_desc;
    	this.icon = icon;
    	this.pin_icon = pin_icon;
    	this.selected = selected;
    	
    	this.pinIconSize = new HashMap<String, Integer>();
    	this.pinIconSize.put("width", pinIconWidth);
    	this.pinIconSize.put("height", pinIconHeight);
    }
    
	public int get_id() {
		return _id;
	}

	public String getCode() {
		return code;
	}

	public int getOption_value() {
		return option_value;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getDisplay_desc() {
		return display_desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getPin_icon() {
		return pin_icon;
	}

	public int getSelected() {
		return selected;
	}

	public void set_id(int id) {
		this._id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setOption_value(int option_value) {
		this.option_value = option_value;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public void setDisplay_desc(String display_desc) {
		this.display_desc = display_desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setPin_icon(String pin_icon) {
		this.pin_icon = pin_icon;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * Returns the map itself, so changes made through it affect this item.
	 */
	public Map<String, Integer> getPinIconSize() {
		return this.pinIconSize;
	}

	public void setPinIconSize(Map<String, Integer> pinIconSize) {
		this.pinIconSize = pinIconSize;
	}
}
