/*
 * Wraps a single-post response: a success code, a message and one CircleItem.
 */
package com.melroza.circledemo.bean;

public class SingleDynamicMessage {

    public int Success;
    public String Message;
    public CircleItem RerurnValue;

}
