package com.melvozo.select.ui;

/**
 * Holds the callback the picker grids report through.
 */
public class PictureSelectAndCropMain {

    public interface CallBack {
        /**
         * The first file of the grid, reported while nothing is picked yet.
         */
        void backFirstImage(String path);

        /**
         * The picks changed.
         */
        void backSetImage();
    }
}
