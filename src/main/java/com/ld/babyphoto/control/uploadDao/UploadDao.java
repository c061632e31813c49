/*
 * Uploads local image or video files to a server URL and parses each reply into UploadImageItem
 * results, in three modes. Sequential mode runs one background thread per file, and each thread
 * waits on its own Runnable until the network callback notifies it. The shared counter flag picks
 * the next file, and the whole batch is reported through UploadInterCallBack. The flag-callback
 * constructors send one request per path at once and report each file alone through
 * UploadInterHaveFlagCallBack. Concurrent mode walks a RecyclePull list, keeps at most
 * maxUploadThreadFree requests running, and lets the Handler mark each finished item and start the
 * next.
 */
package com.ld.babyphoto.control.uploadDao;

import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.recycleViewPull.RecyclePull;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.volley.OkHttpUpLoadPercentCallBack;
import com.ld.babyphoto.volley.VolleyUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadDao implements UploadInter {
    private AppContext appContext;
    private ArrayList<UploadImageItem> uploadImageItemsList;//这里存储图片上传成功之后请求到的数据，图片在服务器存储的相对路径及地址
    private ArrayList<String> photoList;//待上传的图片地址
    private UploadInterCallBack uploadInterCallBack;
    private UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack;
    private String url;
    /**
     * In sequential mode it is the index into photoList of the file being sent; only a successful
     * reply advances it, and failure or the end of the list sets it back to 0.
     */
    private int flag;//记录循环上传多张图片检测到第几张
    /**
     * synUpLoadImage reads it for each file to choose uploadImage2 (true) or uploadVideo (false);
     * upload sets it true and uploadVideo sets it false before starting.
     */
    private boolean flagIsUploadImage;//记录转载的是否是图片，true图片，false视频

    /**
     * Only stores settings: nothing is sent and photoList stays null until upload or uploadVideo
     * is called.
     */
    public UploadDao(String url, UploadInterCallBack uploadInterCallBack) {//这里接受多张图片的上传
        uploadImageItemsList = new ArrayList<UploadImageItem>();
        flagIsUploadImage = false;
        this.url = url;
        this.uploadInterCallBack = uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
    }

    //单个视频上传，创建后立即开始上传
    public UploadDao(String url, String photo, UploadInterCallBack uploadInterCallBack) {
        uploadImageItemsList = new ArrayList<UploadImageItem>();
        this.url = url;
        this.uploadInterCallBack = uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
        photoList = new ArrayList<String>();
        photoList.add(photo);
        flagIsUploadImage = false;
        // The upload starts inside the constructor, so uploadInterCallBack is assigned above: the
        // background thread calls it at once.
        upLoadImageLoop();
    }

    //支持一键多图上传，参数构造器就是参数统一的意思
    public UploadDao(String url, String photo, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        uploadImageItemsList = new ArrayList<UploadImageItem>();
        this.url = url;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        // Sends one request with position 0; results go only to uploadInterHaveFlagCallBack, and
        // uploadInterCallBack stays null in this instance.
        upLoadImageHaveFlag(photo, 0);
    }

    //支持一键多图上传，参数构造器就是参数统一的意思
    public UploadDao(String url, ArrayList<String> photoList, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        uploadImageItemsList = new ArrayList<UploadImageItem>();
        this.url = url;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        // Every path gets its own request at once, not one after another, and all report position
        // 0, so the callback tells them apart by path; three paths mean three requests in flight
        // together.
        for (String p : photoList) {
            upLoadImageHaveFlag(p, 0);
        }
    }

    @Override
    public void upload(String photo) {
        photoList = new ArrayList<String>();
        photoList.add(photo);
        flagIsUploadImage = true;
        upLoadImageLoop();
    }

    @Override
    public void upload(ArrayList<String> photoList) {
        // The list is kept by reference and read by index while the background threads run.
        this.photoList = photoList;
        flagIsUploadImage = true;
        upLoadImageLoop();
    }

    @Override
    public void uploadVideo(String photo) {
        photoList = new ArrayList<String>();
        photoList.add(photo);
        flagIsUploadImage = false;
        upLoadImageLoop();
    }

    //逐张上传：线程等待当前文件上传成功的回调唤醒后，再开始下一张
    private void upLoadImageLoop() {

        // A new thread per file keeps wait() off the caller's thread; each thread handles one
        // index and then hands on to a fresh thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Here this is the anonymous Runnable, the same object passed to upLoadImage and
                // locked by the network callbacks. The callback therefore cannot notify before
                // wait() has released the lock.
                synchronized (this) {
                    if (flag < photoList.size()) {
                        // Reports a 1-based position: flag 0 is shown as file 1.
                        uploadInterCallBack.uploadPosition(flag + 1);
                        // current keeps the index so that, after waking, a raised flag means
                        // success and a flag reset to 0 means failure, which ends the loop.
                        int current = flag;
                        upLoadImage(this);
                        try {
                            wait();
                        } catch (Exception e) {
                        }
                        // Example with two files: thread A sends index 0, the reply sets flag to 1
                        // and wakes A, and since 1 > 0 A starts thread B for index 1. B's success
                        // makes flag 2 and starts thread C, which finds 2 not below 2 and reports
                        // both items.
                        if (flag > current) {
                            upLoadImageLoop();
                        }
                    } else {
                        // Set back to 0 so the next batch on this instance starts from index 0
                        // again.
                        flag = 0;
                        uploadInterCallBack.uploadSuccess(uploadImageItemsList);
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the path at the current flag index; the Runnable is passed on so the reply can wake
     * the thread waiting on it.
     */
    private void upLoadImage(Runnable runnable) {
        synUpLoadImage(photoList.get(flag).toString(), runnable);
    }

    /**
     * The request returns at once, and its result comes back later through the callback, which
     * changes flag and uploadImageItemsList under the Runnable's lock before notify.
     */
    private synchronized void synUpLoadImage(String pathUrl, Runnable runnable) {
        if (flagIsUploadImage) {//flag是true，上传图片
            VolleyUtils.getInstance().uploadImage2(url, new File(pathUrl), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String string) {

                    synchronized (runnable) {

                        //走到这里说明图片上传是正常的，数据已经传到服务器了
                        //通过服务器返回的code判断结果，正常情况下的code应该是0

                        EncryptionMain config = appContext.gson.fromJson(string, EncryptionMain.class);
                        // A non-zero server code ends the batch: flag goes back to 0, so the
                        // waiting thread sees no progress and stops.
                        if (config.getCode() != 0) {//code不等于0，请求的数据有问题
                            flag = 0;
                            uploadInterCallBack.uploadFailure();
                            runnable.notify();
                            return;
                        }

                        //返回的数据是加密的，需要解密
                        String jsonDes = DESUtil.decryptText(config.getData());
                        UploadImageItem uploadImageItem = appContext.gson.fromJson(jsonDes, UploadImageItem.class);
                        // Items are appended in file order because only one file is in flight at a
                        // time.
                        uploadImageItemsList.add(uploadImageItem);
                        flag++;
                        // notify must come after the flag change, because the woken thread
                        // compares flag with the index it saved.
                        runnable.notify();
                    }
                }

                @Override
                public void errorMsg(String errorString) {
                    synchronized (runnable) {
                        // A transport error ends the batch the same way as a bad server code.
                        flag = 0;
                        uploadInterCallBack.uploadFailure();
                        runnable.notify();
                    }
                }

                @Override
                public void getUploadPercent(long number) {
                    // Progress of the file now being sent, narrowed from long to int.
                    uploadInterCallBack.uploadProgress((int) number);
                }
            });
        } else {//flag是false，上传视频
            // Reply handling matches the image branch exactly; only the request method differs.
            VolleyUtils.getInstance().uploadVideo(url, new File(pathUrl), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String string) {

                    synchronized (runnable) {

                        //走到这里说明视频上传是正常的，数据已经传到服务器了
                        //通过服务器返回的code判断结果，正常情况下的code应该是0

                        EncryptionMain config = appContext.gson.fromJson(string, EncryptionMain.class);
                        if (config.getCode() != 0) {//code不等于0，请求的数据有问题
                            flag = 0;
                            uploadInterCallBack.uploadFailure();
                            runnable.notify();
                            return;
                        }

                        //返回的数据是加密的，需要解密
                        String jsonDes = DESUtil.decryptText(config.getData());
                        UploadImageItem uploadImageItem = appContext.gson.fromJson(jsonDes, UploadImageItem.class);
                        uploadImageItemsList.add(uploadImageItem);
                        flag++;
                        runnable.notify();
                    }
                }

                @Override
                public void errorMsg(String errorString) {
                    synchronized (runnable) {
                        flag = 0;
                        uploadInterCallBack.uploadFailure();
                        runnable.notify();
                    }
                }

                @Override
                public void getUploadPercent(long number) {
                    uploadInterCallBack.uploadProgress((int) number);
                }
            });
        }


    }

    /**
     * Sends one image and reports it alone, with its path and position; nothing here touches flag
     * or uploadImageItemsList, so many calls can run side by side.
     */
    private void upLoadImageHaveFlag(final String pathUrl, final int position) {
        VolleyUtils.getInstance().uploadImage2(url, new File(pathUrl), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String string) {

                //走到这里说明图片上传是正常的，数据已经传到服务器了
                //通过服务器返回的code判断结果，正常情况下的code应该是0

                EncryptionMain config = appContext.gson.fromJson(string, EncryptionMain.class);


                // A bad outer code is reported with the server's msg and stops before decrypting.
                if (config.getCode() != 0) {//code不等于0，请求的数据有问题

                    uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                    return;
                }

                //返回的数据是加密的，需要解密
                String jsonDes = DESUtil.decryptText(config.getData());

                // The decrypted data is first parsed as a list; Gson throws when the data is a
                // single object, and the catch then parses it as one item.
                try {
                    ArrayList<UploadImageItem> uploadImageItemList = appContext.gson.fromJson(jsonDes, new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
                    if (uploadImageItemList != null && uploadImageItemList.size() != 0) {


                        // Only the first item's code decides the result: 0 is success, 13 is
                        // reported with the fixed text 违规, and any other code falls back to the
                        // outer msg.
                        int code = uploadImageItemList.get(0).getCode();
                        switch (code) {
                            case 0:
                                uploadInterHaveFlagCallBack.uploadSuccess(uploadImageItemList.get(0), pathUrl, position);

                                break;
                            case 13:
                                //违规
                                uploadInterHaveFlagCallBack.uploadFailure("违规", pathUrl, position);
                                break;
                            default:
                                uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                                break;
                        }
                    } else {//list就是没有item的情况
                        // A null or empty list counts as failure and carries the outer msg.
                        uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                    }
                } catch (Exception e) {
                    //返回的数据不是list的结构时，按单个对象解析
                    UploadImageItem uploadImageItem = appContext.gson.fromJson(jsonDes, UploadImageItem.class);
                    // A null parse result is reported as failure with the outer msg.
                    if (uploadImageItem != null) {

                        int code = uploadImageItem.getCode();
                        switch (code) {
                            case 0:
                                uploadInterHaveFlagCallBack.uploadSuccess(uploadImageItem, pathUrl, position);

                                break;
                            case 13:
                                //违规
                                uploadInterHaveFlagCallBack.uploadFailure("违规", pathUrl, position);
                                break;
                            default:
                                uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                                break;
                        }
                    } else {//没有解析出item的情况
                        uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                    }


                }


            }


            @Override
            public void errorMsg(String errorString) {
                // Transport errors pass the library's error text straight to the caller.
                uploadInterHaveFlagCallBack.uploadFailure(errorString, pathUrl, position);
            }

            @Override
            public void getUploadPercent(long number) {
                // The path and position go with each percent so several uploads running together
                // can be told apart.
                uploadInterHaveFlagCallBack.uploadProgress((int) number, pathUrl, position);
            }
        });

    }

    /**
     * 多图同时上传并发
     */
    private ArrayList<RecyclePull> fileList; // 上传文件的列表
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds this
     * UploadDao and runs handleMessage there. As a field, it is built by every constructor, so
     * each one needs a thread with a Looper. All status changes and slot releases happen on that
     * one thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Finds the item whose path equals msg.obj, taking the first match for duplicate
            // paths; if none matches, i stays 0 and the first item is updated.
            int i = 0;
            for (int k = 0; k < fileList.size(); k++) {
                if (fileList.get(k).getFilePath().equals(msg.obj)) {
                    i = k;
                    break;
                }
            }
            switch (msg.what) {
                case 2:
                    fileList.get(i).setStatus(2);//2上传成功
                    break;
                case 3:
                    fileList.get(i).setStatus(3);//3上传失败
                    break;
                case 4:
                    fileList.get(i).setStatus(4);//4违规
                    break;
                default:
                    break;
            }
            // Each finished upload frees one slot and calls uploadSame, which then starts at most
            // one more waiting item.
            if (msg.what == 2 || msg.what == 3 || msg.what == 4) {
                maxUploadThreadFree++;
                uploadSame();
            }
        }
    };
    /**
     * In concurrent mode this counts free request slots: uploadSame spends it down to 0, and the
     * Handler adds one back for each finished upload.
     */
    private int maxUploadThreadFree = 3; // 最大上传线程数

    public UploadDao(String url, ArrayList<RecyclePull> fileList, int maxUploadThreadFree,
                     UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        super();
        uploadImageItemsList = new ArrayList<UploadImageItem>();
        // With a null list the constructor returns early, leaving url, appContext and the callback
        // unset, so no upload starts.
        if (fileList == null) return;
        appContext = (AppContext) JUtils.getApplication();
        this.url = url;
        this.fileList = fileList;
        this.maxUploadThreadFree = maxUploadThreadFree;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        // Starts the first round of up to maxUploadThreadFree uploads right away.
        uploadSame();
    }

    /**
     * 多图同时上传并发
     */
    public synchronized void uploadSame() {
        int atomicInteger = maxUploadThreadFree;
        // Each pass spends one slot and starts at most one item: the first with type 0 and status
        // 0 or 3, so failed items (3) are sent again. Example: 3 slots and 5 waiting items start
        // items 0, 1 and 2, and the counter ends at 0. If only one item is waiting, the other two
        // passes find nothing but still spend their slots.
        while (maxUploadThreadFree > 0) { // 当前可以被调用的线程数
            for (int j = 0; j < fileList.size(); j++) {
                if (fileList.get(j).getType() == 0) {//只上传type为0的条目
                    if (fileList.get(j).getStatus() == 0 || fileList.get(j).getStatus() == 3) {
                        upLoadImageHaveFlagHandler(fileList.get(j).getFilePath(), fileList.get(j).getPosition());
                        // Status 1 keeps the next pass and later calls from picking the same item
                        // again.
                        fileList.get(j).setStatus(1);
                        break;
                    }
                }
            }
            maxUploadThreadFree--;
        }
    }

    //该方法只用来做多图上传并发
    private void upLoadImageHaveFlagHandler(final String pathUrl, final int position) {
        // Parses the reply the same way as upLoadImageHaveFlag, and also posts each outcome to the
        // Handler with the path as obj. The codes are what 2 for success, 4 for a violation and 3
        // for any other failure, so the item is updated and its slot freed on the Handler's
        // thread.
        VolleyUtils.getInstance().uploadImage2(url, new File(pathUrl), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String string) {

                //走到这里说明图片上传是正常的，数据已经传到服务器了
                //通过服务器返回的code判断结果，正常情况下的code应该是0

                EncryptionMain config = appContext.gson.fromJson(string, EncryptionMain.class);


                if (config.getCode() != 0) {//code不等于0，请求的数据有问题

                    uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                    return;
                }

                //返回的数据是加密的，需要解密
                String jsonDes = DESUtil.decryptText(config.getData());

                try {
                    ArrayList<UploadImageItem> uploadImageItemList = appContext.gson.fromJson(jsonDes, new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
                    if (uploadImageItemList != null && uploadImageItemList.size() != 0) {


                        int code = uploadImageItemList.get(0).getCode();
                        switch (code) {
                            case 0:
                                uploadInterHaveFlagCallBack.uploadSuccess(uploadImageItemList.get(0), pathUrl, position);
                                // The caller hears of success first; the Handler then marks the
                                // item done and may start the next upload.
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = pathUrl;
                                handler.sendMessage(msg);
                                break;
                            case 13:
                                //违规
                                uploadInterHaveFlagCallBack.uploadFailure("违规", pathUrl, position);
                                Message msg2 = new Message();
                                msg2.what = 4;
                                msg2.obj = pathUrl;
                                handler.sendMessage(msg2);
                                break;
                            default:
                                uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                                Message msg1 = new Message();
                                msg1.what = 3;
                                msg1.obj = pathUrl;
                                handler.sendMessage(msg1);
                                break;
                        }
                    } else {//list就是没有item的情况
                        // An empty list posts status 3, which makes the item eligible for sending
                        // again.
                        uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = pathUrl;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    //返回的数据不是list的结构时，按单个对象解析
                    UploadImageItem uploadImageItem = appContext.gson.fromJson(jsonDes, UploadImageItem.class);
                    if (uploadImageItem != null) {

                        int code = uploadImageItem.getCode();
                        switch (code) {
                            case 0:
                                uploadInterHaveFlagCallBack.uploadSuccess(uploadImageItem, pathUrl, position);
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = pathUrl;
                                handler.sendMessage(msg);
                                break;
                            case 13:
                                //违规
                                uploadInterHaveFlagCallBack.uploadFailure("违规", pathUrl, position);
                                Message msg2 = new Message();
                                msg2.what = 4;
                                msg2.obj = pathUrl;
                                handler.sendMessage(msg2);
                                break;
                            default:
                                uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                                Message msg1 = new Message();
                                msg1.what = 3;
                                msg1.obj = pathUrl;
                                handler.sendMessage(msg1);
                                break;
                        }
                    } else {//没有解析出item的情况
                        uploadInterHaveFlagCallBack.uploadFailure(config.getMsg(), pathUrl, position);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = pathUrl;
                        handler.sendMessage(msg);
                    }


                }


            }


            @Override
            public void errorMsg(String errorString) {
                // Transport errors also post status 3, so uploadSame will send this item again
                // when a slot frees.
                uploadInterHaveFlagCallBack.uploadFailure(errorString, pathUrl, position);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = pathUrl;
                handler.sendMessage(msg);
            }

            @Override
            public void getUploadPercent(long number) {
                uploadInterHaveFlagCallBack.uploadProgress((int) number, pathUrl, position);
            }
        });

    }
}
