/*
 * Receives sequential batch results: all parsed items, a failure, per-file percent, and the
 * 1-based file position.
 */
package com.ld.babyphoto.control.uploadDao;

import java.util.ArrayList;

public interface UploadInterCallBack {
    void uploadSuccess(ArrayList<UploadImageItem> uploadImageItemList);
    void uploadFailure();
    void uploadProgress(int progress);
    void uploadPosition(int poistion);
}
