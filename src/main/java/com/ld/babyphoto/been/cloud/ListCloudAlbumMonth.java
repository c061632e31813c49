/*
 * One month bucket holding a month number, a birthday string, a count, and one CloudAlbum with a
 * single picture. count is stored as given; nothing here ties it to any list size.
 */
package com.ld.babyphoto.been.cloud;

public class ListCloudAlbumMonth {
    private int month;
    private String birthday;
    private int count;
    private CloudAlbum cloudAlbum;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CloudAlbum getCloudAlbum() {
        return cloudAlbum;
    }

    public void setCloudAlbum(CloudAlbum cloudAlbum) {
        this.cloudAlbum = cloudAlbum;
    }
}
