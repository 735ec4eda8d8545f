/*
 * Callback contract through which the model hands a request's parsed result or its failure code
 * and message back to the caller.
 */
package com.melroza.circledemo.listener;

/**
 * 数据请求监听接口
 */

public interface IDataRequestListener {

    void loadSuccess(Object object);

    void loadFail(int code, String msg);
}
