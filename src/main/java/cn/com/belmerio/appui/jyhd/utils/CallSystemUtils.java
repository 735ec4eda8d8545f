/*
 * Formats phone numbers with dashes and shows text in a TextView as underlined, optionally
 * coloured spans; phoneCall also makes the number a clickable tel: link.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class CallSystemUtils {

    private static CallSystemUtils instance = null;

    public static CallSystemUtils getInstance() {
        if (instance == null) {
            synchronized (CallSystemUtils.class) {
                if (instance == null) {
                    instance = new CallSystemUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by both display methods and replaced on every call, so it holds only the last text
     * set.
     */
    private SpannableString msp = null;
    /**
     * 显示特殊TEXTVIEW并跳转拨打电话（颜色为0时不更改文字颜色）
     */
    public void phoneCall(TextView textview, String phonenum, int txtcolor) {
        // The dashed form is both shown and used in the tel: link.
        String str = setPhoneXian(phonenum);
        msp = new SpannableString(str);
        // Every span covers the whole text.
        msp.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new URLSpan("tel:" + str), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 0 means keep the TextView's own colour, so fully transparent black cannot be chosen.
        if (txtcolor != 0) {
            msp.setSpan(new ForegroundColorSpan(txtcolor), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textview.setText(msp);
        // Without LinkMovementMethod, the URLSpan would not react to taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置TEXTVIEW颜色
     *
     * @param textview
     * @param phonenum 显示的文本
     * @param txtcolor 文本框颜色
     */
    public void setTextColor(TextView textview, String phonenum, int txtcolor) {

        // Unlike phoneCall, this adds no URLSpan or movement method, and the colour is always
        // applied, including 0.
        msp = new SpannableString(phonenum);
        msp.setSpan(new UnderlineSpan(), 0, phonenum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(txtcolor), 0, phonenum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textview.setText(msp);
    }

    /**
     * 设置电话号码显示程带横线
     */
    public String setPhoneXian(String phone) {
        // A number of fewer than seven digits stays whole.
        String phonexian = phone == null ? "" : phone;
        // For the 11 digits 13812345678: at i 2 the result becomes 138-, and at i 6 it appends
        // 1234, a dash and 5678, giving 138-1234-5678.
        if (phone != null && phone.length() != 0) {
            for (int i = 0; i < phone.length(); i++) {
                if (i == 2 && phone.length() > 6) {
                    phonexian = phone.substring(0, 3) + "-";
                } else if (i == 6) {
                    phonexian = phonexian + phone.substring(3, 7) + "-" + phone.substring(7, phone.length());
                }
            }
        }
        return phonexian;
    }
}
