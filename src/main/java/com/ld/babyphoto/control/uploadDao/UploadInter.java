/*
 * Upload entry points: one image, one video, or a list of images.
 */
package com.ld.babyphoto.control.uploadDao;

import java.util.ArrayList;

public interface UploadInter {
    void upload(String photo);
    void uploadVideo(String videoUrl);
    void upload(ArrayList<String> list);
}
