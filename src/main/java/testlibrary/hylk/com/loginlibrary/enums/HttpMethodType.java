package testlibrary.hylk.com.loginlibrary.enums;

/**
 * <p>描述：请求方法的类型</p>
 */

public enum HttpMethodType {

    GET, POST

}
