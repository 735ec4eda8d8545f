/*
 * Persists serializable objects in one private SharedPreferences file, keyed by the string
 * constants declared here. saveInfo Java-serializes an object, Base64-encodes the bytes and
 * commits them as a string. queryInfo reverses those steps and returns a plain Object that the
 * caller must cast. One lazily created instance holds the preferences handle that both methods
 * use.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

public class AccessInfo {

    public static final String USER = "USERINFO";//用户信息保存标识
    public static final String USERGX = "USERGX";//班级关系对应表
    public static final String PERMISSION = "PERMISSION";//用户权限信息保存标识
    public static final String WEIDU = "NOTNOTICE";//未读信息保存标识
    public static final String CHILD = "CHILDINFO";//当前小孩信息保存标识

    /**
     * Name of the single preferences file that holds every key.
     */
    private final String USERS = "INFO";
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Opens the preferences through DemoApplication, so the application instance must exist before
     * the first getInstance call.
     */
    private AccessInfo() {
        sp = DemoApplication.getInstance().getApplicationContext().getSharedPreferences(USERS, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    private static AccessInfo instance;
    public static AccessInfo getInstance(){
        if (instance==null){
            synchronized (AccessInfo.class){
                instance=new AccessInfo();
            }
        }
        return instance;
    }


    /**
     * 存储用户信息
     * @param key 标识
     * @param obj 要存储的对象
     */
    public void saveInfo(String key, Object obj) {
        // obj must be Serializable. Otherwise writeObject throws an IOException subtype, the catch
        // logs the failure, and nothing is stored or cleared.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            String userBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray()));
            editor=sp.edit();
            editor.putString(key, userBase64);
            // commit writes synchronously, so the new value is on disk before the UserInfoUtils
            // data is removed below.
            editor.commit();
            //删除UserInfoUtils工具类中的数据
            UserInfoUtils.getInstance().remove();
            //存储成功
            LK_LogUtil.D("存储成功");
        } catch (IOException e) {
            e.printStackTrace();
            //存储失败
            LK_LogUtil.D("存储失败");
        }

    }

    /**
     * 查询
     * @param Key 标识
     * @return 存储的对象，没有数据或出错时为null
     */
    public Object queryInfo(String Key) {
        Object object = null;
        sp=DemoApplication.getInstance().getApplicationContext().getSharedPreferences(USERS, Context.MODE_PRIVATE);
        editor = sp.edit();
        // A key that was never saved yields null here, and the method then returns null.
        String userBase64 = sp.getString(Key, null);
        if (userBase64 != null) {
            // decode runs outside the try, so anything it throws reaches the caller rather than
            // becoming a null result.
            byte[] base64Bytes = Base64.decode(userBase64);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                //返回存储的对象,请强转成对应的bean对象
                LK_LogUtil.D("获取成功");
                object = objectInputStream.readObject();
            } catch (Exception e) {
                LK_LogUtil.D("获取失败1");
            }
        } else {
            LK_LogUtil.D("获取失败2");
        }
        return object;
    }


}
