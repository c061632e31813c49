package com.ld.babyphoto.control.uploadDao;

/**
 * One upload reply: code 0 ok, 13 rejected; path is the server path of the stored file.
 */
public class UploadImageItem {
    private int code;
    private String path;
    private int width;
    private int height;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
