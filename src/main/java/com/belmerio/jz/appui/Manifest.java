/*
 * Holds two permission-name string constants, grouped under a nested permission class, for other
 * code to reference.
 */
package com.belmerio.jz.appui;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "cn.com.belmerio.appui.permission.C2D_MESSAGE";
        public static final String appui = "getui.permission.GetuiService.cn.com.lkjy.appui";
    }
}
