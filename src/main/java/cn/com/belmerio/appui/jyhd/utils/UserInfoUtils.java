/*
 * Holds the logged-in user's data and the selected child, read from AccessInfo once when the
 * shared instance is created, and exposes them through getters and image helpers. Because these
 * values are cached, later saves to AccessInfo are not seen until remove() drops the instance and
 * the next getInstance call reloads them. upAvatar changes the cached user data and saves it back.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;

import com.squareup.picasso.Picasso;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.image.LK_ImageLoader;

public class UserInfoUtils {
    private static UserInfoUtils instance = null;

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                instance = new UserInfoUtils();
            }
        }
        return instance;
    }

    public LoginInfoDTO infoDTO;
    private LoginInfoDTO.ChildinfolistBean childinfoDTO;

    {
        // Runs for each new instance, so a child saved later under AccessInfo.CHILD, as the
        // children popup does, is not seen here until remove().
        infoDTO = (LoginInfoDTO) AccessInfo.getInstance().queryInfo(AccessInfo.USER);
        childinfoDTO = (LoginInfoDTO.ChildinfolistBean) AccessInfo.getInstance().queryInfo(AccessInfo.CHILD);
    }
    //用户userid
    public int getUserID() {
        // Gives 0 when no login info is cached.
        int data = 0;
        if (infoDTO != null)
            data = infoDTO.getUserinfo().getSysUserid();
        return data;
    }
    //园长userid
    public int getManUserID() {
        // Gives 0 when no login info is cached.
        int data = 0;
        if (infoDTO != null)
            data = infoDTO.getUserinfo().getSysManUserid();
        return data;
    }
    //用户孩子列表
    public List<LoginInfoDTO.ChildinfolistBean> getUserChildList() {
        return infoDTO.getChildinfolist();
    }
    //用户孩子
    public LoginInfoDTO.ChildinfolistBean getUserChild() {
        return childinfoDTO;
    }
    //孩子所在班级名
    public String getUserClassName() {
        String data = "";
        if (infoDTO == null) return data;
        if (infoDTO.getClassinfolist() != null && infoDTO.getClassinfolist().size() > 0) {
            // Checks every class and keeps the last one whose ID matches the selected child's
            // class ID; the result is an empty string when there is no login info or no match.
            for (int i = 0; i < infoDTO.getClassinfolist().size(); i++) {
                if (getUserChild().getClassInfoID() == infoDTO.getClassinfolist().get(i).getClassinfoid())
                    data = infoDTO.getClassinfolist().get(i).getClassname();
            }
        }
        return data;
    }
    //用户类型
    public int getUserType() {
        return infoDTO.getUserinfo().getUsertype();
    }
    //用户幼儿园名称
    public String getUserKgName() {
        return infoDTO.getUserinfo().getKgname();
    }
    //用户幼儿园简介链接
    public String getUserKgIntroduction() {
        return Connector.URL + infoDTO.getUserinfo().getKgdomainname();
    }
    //用户头像
    public String getUserAvatar() {
        return Connector.IMGURL + infoDTO.getUserinfo().getHeadimage();
    }
    //用户头像
    public void setUserAvatar(ImageView avatar) {
        LK_ImageLoader.getInstance().displayImage(getUserAvatar(),avatar, ImageShowType.CIRCLE, R.drawable.default_avatar);
    }
    //显示图片
    public void setImage(Context context, ImageView img, String url) {
        // A null or empty URL shows the R.drawable.jz image without any request; otherwise the
        // placeholder shows while the URL loads.
        if (url == null || url.equals(""))
            Picasso.with(context).load(R.drawable.jz).into(img);
        else
            Picasso.with(context).load(url).placeholder(R.drawable.empty_photo_cj).into(img);
    }
    //显示图片(0普通显示，1使用sd显示)
    public void setImage(int types, ImageView img, String url, ImageShowType type) {
        // The loader cache is cleared on every call, before any display; a types value other than
        // 0 or 1 only clears it.
        LK_ImageLoader.getInstance().clearCache();
        if (types == 0) LK_ImageLoader.getInstance().displayImage(url, img, type, R.drawable.empty_photo_cj);
        else if (types == 1) LK_ImageLoader.getInstance().displayImage_SD(url, img, type, R.drawable.empty_photo_cj);
    }
    //用户昵称
    public String getUserNick() {
        return infoDTO.getUserinfo().getNickname();
    }
    //用户幼儿园Id
    public int getUserKgId() {
        return infoDTO.getOrgId();
    }
    //用户未读
    public int getUserNotReadNum() {
        int data = 0;
        // Reads the count that the received-notifications request stores; it is 0 until one has
        // been stored.
        if (AccessInfo.getInstance().queryInfo(AccessInfo.WEIDU) != null)
            data = (Integer) AccessInfo.getInstance().queryInfo(AccessInfo.WEIDU);
        return data;
    }
    //删单例
    public void remove() {
        // Only clears the reference, so the next getInstance builds a new instance that reloads
        // from AccessInfo.
        instance = null;
    }

    //修改头像
    public void upAvatar(String imgurl){
        // With no login info cached, the change is dropped; otherwise the cached object is updated
        // and saved under AccessInfo.USER, so a reloaded instance also gets the new image.
        if (infoDTO != null) {
            infoDTO.getUserinfo().setHeadimage(imgurl);
            AccessInfo.getInstance().saveInfo(AccessInfo.USER, infoDTO);
        }
    }

}
