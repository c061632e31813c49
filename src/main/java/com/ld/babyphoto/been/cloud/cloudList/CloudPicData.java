/*
 * Pairs a timeslot label with the ListCloudAlbumPic rows that belong to it. The list is typed as
 * ArrayList, so setters need that concrete type.
 */
package com.ld.babyphoto.been.cloud.cloudList;

import java.util.ArrayList;

public class CloudPicData {
    private String timeslot;
    private ArrayList<ListCloudAlbumPic> listCloudAlbumPic;

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }

    public ArrayList<ListCloudAlbumPic> getListCloudAlbumPic() {
        return listCloudAlbumPic;
    }

    public void setListCloudAlbumPic(ArrayList<ListCloudAlbumPic> listCloudAlbumPic) {
        this.listCloudAlbumPic = listCloudAlbumPic;
    }
}
