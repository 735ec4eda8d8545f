/*
 * Wraps a count response: a success code, a message and a static RerurnValueBean with a total
 * count and two access times.
 */
package com.melroza.circledemo.bean;

public class NotificationCountMessage {

    public int Success;
    public String Message;
    public RerurnValueBean RerurnValue;

    public static class RerurnValueBean {

        public int TotalCount;
        public String LastAccessTime;
        public String NowAccessTime;
    }
}
