/*
 * Wraps a list of TalkQunCategoryItem under the property name CategoryItem, which is also the name
 * of a separate class in this package.
 */
package com.ld.babyphoto.been.discovery;

import java.util.List;

public class TalkQun {
	private List<TalkQunCategoryItem> CategoryItem;

	public List<TalkQunCategoryItem> getCategoryItem() {
		return CategoryItem;
	}

	public void setCategoryItem(List<TalkQunCategoryItem> CategoryItem) {
		this.CategoryItem = CategoryItem;
	}
}
