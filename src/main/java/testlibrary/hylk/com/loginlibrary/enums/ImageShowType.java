package testlibrary.hylk.com.loginlibrary.enums;

/**
 * <p>描述：图片显示的类型</p>
 * <p>
 * CIRCLE：表示圆形<br>
 * ROUNDED：代表圆角<br>
 * NORMAL：代表正常类型<br>
 * </p>
 */

public enum ImageShowType {
    NORMAL, ROUNDED, CIRCLE


}
