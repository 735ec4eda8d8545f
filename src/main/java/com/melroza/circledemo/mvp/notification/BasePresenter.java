/*
 * Marker interface that presenters in this package extend; it declares no methods.
 */
package com.melroza.circledemo.mvp.notification;

public interface BasePresenter {
}
