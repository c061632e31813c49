/*
 * Carries the same five fields and accessors as CategoryItem, but as its own class with no shared
 * base, so a change to one does not reach the other.
 */
package com.ld.babyphoto.been.discovery;

public class DiscoveryCategoryItem {

	private String ItemName;
	private String ItemUrl;
	/**
	 * IsWeb and status are ints with no range check.
	 */
	private int IsWeb;
	private int status;
	private String ItemIcon;

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String ItemName) {
		this.ItemName = ItemName;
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

}
