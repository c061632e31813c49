/*
 * Holds a cloud album summary: a picture string, a total count, a video flag and a list of album
 * groups, each reached through a plain getter and setter.
 */
package com.ld.babyphoto.been.cloud;

import java.util.List;

public class CloudData {

	private String pic;
	/**
	 * This count is set separately from the list, so nothing keeps it equal to the list's size.
	 */
	private int total_count;
	private int isvideo;
	private List<ListCloudAlbumGroup> listCloudAlbumGroup;

	public int getIsvideo() {
		return isvideo;
	}

	public void setIsvideo(int isvideo) {
		this.isvideo = isvideo;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getTotalCount() {
		return total_count;
	}

	public void setTotalCount(int total_count) {
		this.total_count = total_count;
	}

	public List<ListCloudAlbumGroup> getListCloudAlbumGroup() {
		return listCloudAlbumGroup;
	}

	public void setListCloudAlbumGroup(List<ListCloudAlbumGroup> listCloudAlbumGroup) {
		this.listCloudAlbumGroup = listCloudAlbumGroup;
	}

}
