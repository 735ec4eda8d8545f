package cn.com.belmerio.appui.jyhd.base;

/**
 * The bus schedule (班次) of the child's trip.
 */
public class JiaZhangBanCiDTO {
}
