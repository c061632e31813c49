/*
 * Holds one entry of a TalkQun list: the five fields of CategoryItem plus ItemContent, openTopicID
 * and openBaikeID, each with a plain getter and setter and no validation.
 */
package com.ld.babyphoto.been.discovery;

public class TalkQunCategoryItem {

	private String ItemName;
	/**
	 * ItemContent is a free string beside ItemName, and neither is trimmed or checked.
	 */
	private String ItemContent;
	private String ItemUrl;
	private int IsWeb;
	private int status;
	private String ItemIcon;
	/**
	 * The two open IDs are strings, not ints, and either may stay null. Nothing here requires one
	 * of them to be set or forbids setting both.
	 */
	private String openTopicID;
	private String openBaikeID;

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String ItemName) {
		this.ItemName = ItemName;
	}

	public String getItemContent() {
		return ItemContent;
	}

	public void setItemContent(String ItemContent) {
		this.ItemContent = ItemContent;
	}

	public String getItemUrl() {
		return ItemUrl;
	}

	public void setItemUrl(String ItemUrl) {
		this.ItemUrl = ItemUrl;
	}

	public int getIsWeb() {
		return IsWeb;
	}

	public void setIsWeb(int IsWeb) {
		this.IsWeb = IsWeb;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getItemIcon() {
		return ItemIcon;
	}

	public void setItemIcon(String ItemIcon) {
		this.ItemIcon = ItemIcon;
	}

	public String getOpenTopicID() {
		return openTopicID;
	}

	public void setOpenTopicID(String openTopicID) {
		this.openTopicID = openTopicID;
	}

	public String getOpenBaikeID() {
		return openBaikeID;
	}

	public void setOpenBaikeID(String openBaikeID) {
		this.openBaikeID = openBaikeID;
	}

}
