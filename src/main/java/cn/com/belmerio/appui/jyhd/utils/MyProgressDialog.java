/*
 * Holds the latest ProgressDialog so callers can show, relabel and close a loading message.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class MyProgressDialog {
    private static MyProgressDialog instance;
    private ProgressDialog mProgressDialog;

    public static MyProgressDialog getInstance() {
        if (instance == null) {
            synchronized (MyProgressDialog.class) {
                instance = new MyProgressDialog();
            }
        }
        return instance;
    }

    /**
     * Each call builds a new dialog and replaces the held one, so setMessage and dismiss reach
     * only the latest; touches outside it do not cancel it.
     */
    public void show(String str, Activity activity) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(str);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void setMessage(String str){
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(str);
        }
    }

    public void dismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
