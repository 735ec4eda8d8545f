package com.melroza.circledemo.mvp.contract;

/**
 * A view that shows a loading message while a request runs.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();
}
