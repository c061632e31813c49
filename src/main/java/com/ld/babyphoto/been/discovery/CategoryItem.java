/*
 * Holds one category entry's name, URL, icon and two int flags, with one getter and one setter per
 * field and no checks.
 */
package com.ld.babyphoto.been.discovery;

public class CategoryItem {

	/**
	 * The capitalized field names are kept as they are, and the accessors follow them, for example
	 * ItemName through getItemName.
	 */
	private String ItemName;
	private String ItemUrl;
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
