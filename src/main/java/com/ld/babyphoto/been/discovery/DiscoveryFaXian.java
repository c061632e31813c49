/*
 * Holds one category: its name, a subcategory name, and its list of DiscoveryCategoryItem entries.
 * The fields start with capital letters, so any mapper keyed on field names must use CategoryName,
 * SubCategoryName and CategoryItem exactly.
 */
package com.ld.babyphoto.been.discovery;

import java.util.List;

public class DiscoveryFaXian {
    private String CategoryName;
    private String SubCategoryName;
    private List<DiscoveryCategoryItem> CategoryItem;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String SubCategoryName) {
        this.SubCategoryName = SubCategoryName;
    }

    public List<DiscoveryCategoryItem> getCategoryItem() {
        return CategoryItem;
    }

    public void setCategoryItem(List<DiscoveryCategoryItem> CategoryItem) {
        this.CategoryItem = CategoryItem;
    }
}
