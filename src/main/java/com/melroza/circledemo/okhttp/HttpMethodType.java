/*
 * The two request methods a request can use, GET and POST.
 */
package com.melroza.circledemo.okhttp;

/**
 * <p>描述：请求方法的类型</p>
 */

public enum HttpMethodType {

    GET, POST

}
