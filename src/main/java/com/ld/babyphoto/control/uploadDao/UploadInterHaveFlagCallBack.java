/*
 * Per-file upload results; each call carries the local path and position, so uploads running
 * together can be told apart.
 */
package com.ld.babyphoto.control.uploadDao;

public interface UploadInterHaveFlagCallBack {
    void uploadSuccess(UploadImageItem uploadImageItem,String imagepath,int position);
    void uploadFailure(String failMsg,String imagepath,int position);
    void uploadProgress(int progress,String imagepath,int position);//多张图片同时上传时，通过图片路径区分是哪张图片的进度
}
