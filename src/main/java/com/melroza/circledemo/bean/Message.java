package com.melroza.circledemo.bean;

/**
 * The circle service's answer to a change: Success 10000 when done, Message otherwise, and the
 * id of what was added.
 */
public class Message {
    public int Success;
    public String Message;
    public int RerurnValue;
}
