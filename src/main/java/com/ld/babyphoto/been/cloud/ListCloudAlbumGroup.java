/*
 * Groups monthly album entries under one year value. The month list stays null until it is set, so
 * iterating it needs a null check.
 */
package com.ld.babyphoto.been.cloud;

import java.util.List;

public class ListCloudAlbumGroup {
    private int years;
    private List<ListCloudAlbumMonth> listCloudAlbumMonth;

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public List<ListCloudAlbumMonth> getListCloudAlbumMonth() {
        return listCloudAlbumMonth;
    }

    public void setListCloudAlbumMonth(List<ListCloudAlbumMonth> listCloudAlbumMonth) {
        this.listCloudAlbumMonth = listCloudAlbumMonth;
    }
}
