/*
 * Wraps a list response: a success code, a message and a RerurnValueBean carrying user profile
 * fields plus the list of CircleItem posts.
 */
package com.melroza.circledemo.bean;

import java.util.List;

public class DynamicData extends BaseBean {

    public int Success;
    public String Message;
    public RerurnValueBean RerurnValue;

    public class RerurnValueBean {

        public String UserName;
        public String LogoImage;
        public String BackgroundImage;
        public int UserId;
        public List<CircleItem> Data;
    }
}
