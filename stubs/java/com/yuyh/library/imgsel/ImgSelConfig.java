/*
 * Keeps only loader, multiSelect, maxNum (default 9) and title (default "图片"); colour, back-icon
 * and camera settings are ignored here, though the library applies them.
 */
package com.yuyh.library.imgsel;

/**
 * Stand-in for imgsel (not served by a registry): how the picker picks (one or several, how many,
 * its title) and shows its pictures.
 */
public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final String title;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        title = builder.title;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int maxNum = 9;
        private String title = "图片";

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
