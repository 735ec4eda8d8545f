/*
 * Loads the current child's contact list from the server and stores it for the chat layer.
 * initializeContacts reads the saved user and child from AccessInfo, builds the request URL, and
 * issues a GET through LK_OkHttpUtil on a background thread. On an ok reply, the callback rebuilds
 * userlists from teachers and parents, adds a group-chat entry, and removes the logged-in user. It
 * then hands the map to DemoHXSDKHelper and replaces the UserDao contact table. setUserHearder
 * gives each contact an index letter.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.com.belmerio.applib.controller.HXSDKHelper;
import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.DemoHXSDKHelper;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.db.UserDao;
import cn.com.belmerio.appui.domain.User;
import cn.com.belmerio.appui.jyhd.base.ContactlistDTO;
import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;

import com.easemob.util.HanziToPinyin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ContactListUtils {
    private ContactListUtils() {
    }

    private static ContactListUtils instance=null;
    private LoginInfoDTO infoDTO;
    /**
     * Keyed by the prefixed user ID, so each person appears once. It is public and written from
     * the request callback, so readers see it change between loads.
     */
    public HashMap<String, User> userlists=new HashMap<>();
    /**
     * Static, and overwritten by each initializeContacts call before the request reads it.
     */
    public static String URL = "";

    public static ContactListUtils getInstance() {
        if (instance == null) {
            synchronized (ContactListUtils.class) {
                if (instance == null) {
                    instance = new ContactListUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when no user is saved under AccessInfo.USER; otherwise the child saved under
     * AccessInfo.CHILD supplies the child ID for the URL.
     */
    public void initializeContacts(){
        final String username= DemoApplication.getInstance().getUserName();
        infoDTO=(LoginInfoDTO) AccessInfo.getInstance().queryInfo(AccessInfo.USER);
        if (infoDTO!=null){
            LoginInfoDTO.ChildinfolistBean bean= (LoginInfoDTO.ChildinfolistBean) AccessInfo.getInstance().queryInfo(AccessInfo.CHILD);
            // The CONTACTLIST pattern takes the application's user name first and the child ID
            // second.
            URL=String.format(Connector.CONTACTLIST,username,bean.getChildid());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    LK_OkHttpUtil.getOkHttpUtil().get(URL, ContactlistDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                        ContactlistDTO dto;
                        @Override
                        public void onSuccess(Object o, int timeStemp) {
                            dto=(ContactlistDTO)o;
                            // Only the status text ok counts as success; any other status shows
                            // the server description as a toast.
                            if (dto.getStatus().equals("ok")){
                                Log.d("ANXU","ok");
                                // The list is the server's alone: contacts of an earlier load or account go.
                                userlists.clear();
                                if (dto.getTeacherlist()!=null){
                                    for (ContactlistDTO.TeacherlistBean bean:dto.getTeacherlist()){
                                        // The bjhylk prefix turns the server user ID into the chat
                                        // user name, matching the key removed for the logged-in
                                        // user below.
                                        String userid="bjhylk"+bean.getUserid();
                                        User user=new User();
                                        user.setNick(bean.getTeachername().trim());
                                        user.setUsername(userid.trim());
                                        user.setAvatar(bean.getHeadimage());
                                        user.setClassname(bean.getWorkertype());
                                        user.setClassid(bean.getPhone());
                                        setUserHearder(userid,user);
                                        // Type 2 marks teachers and 1 marks parents. A user ID
                                        // found in both lists ends up as the parent entry, since
                                        // parents are put later under the same key.
                                        user.setType("2");
                                        userlists.put(userid,user);
                                    }
                                }
                                if (dto.getParentlist()!=null){
                                    for (ContactlistDTO.ParentlistBean bean:dto.getParentlist()){
                                        String userid="bjhylk"+bean.getUserid();
                                        User user=new User();
                                        user.setNick((bean.getChildname()+"-"+bean.getRelation()).trim());
                                        user.setUsername(userid.trim());
                                        user.setAvatar(bean.getHeadimage());
                                        // String concatenation stores a null class name or phone
                                        // as the text null instead of leaving the field null.
                                        user.setClassname(""+bean.getClassname());
                                        user.setClassid(""+bean.getPhone());
                                        setUserHearder(userid,user);
                                        user.setType("1");
                                        userlists.put(userid,user);
                                    }
                                }
                                //添加一个"群聊"
                                User groupUser = new User();
                                String strGroup = DemoApplication.getInstance().getApplicationContext().getString(R.string.group_chat);
                                // The group entry uses the fixed key item_groups and an empty
                                // header, without going through setUserHearder.
                                groupUser.setUsername("item_groups");
                                groupUser.setNick(strGroup);
                                groupUser.setHeader("");
                                userlists.put("item_groups",groupUser);
                                // Removal runs after all inserts, so the logged-in user is dropped
                                // even when listed as a teacher or parent.
                                userlists.remove("bjhylk"+ UserInfoUtils.getInstance().getUserID());
                                ((DemoHXSDKHelper)HXSDKHelper.getInstance()).setContactList(userlists);
                                UserDao dao=new UserDao(DemoApplication.getInstance().getApplicationContext());
                                // Old rows are deleted before the new set is saved, so the table
                                // mirrors this reply; what is saved is a list copied from the map
                                // values.
                                dao.deleteContactList();
                                List<User> users = new ArrayList<User>(userlists.values());
                                dao.saveContactList(users);
                                Log.d("ANXU",userlists.size()+"联系人");
                            }else {
                                ToastUtils.getInstance().show(""+dto.getDescription().toString());
                                Log.d("ANXU","no");
                            }
                        }

                        @Override
                        public void onError(int timeStemp, Exception error) {
                            // Errors and network failures leave userlists and the stored table as
                            // they were.
                            ToastUtils.getInstance().show("错误提示："+timeStemp);
                            Log.d("ANXU","错误提示");
                        }

                        @Override
                        public void onFailure(IOException e) {
                            ToastUtils.getInstance().show("网络出现问题");
                            Log.d("ANXU","网络出现问题");
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Picks the index letter from the nickname, or from the user name when the nickname is empty.
     * A leading digit gives #. Otherwise it takes the first letter of the pinyin target for the
     * first character, upper-cased, with # for anything outside a to z. For example, a nickname
     * starting with 3 gets #.
     */
    private static void setUserHearder(String username, User user) {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick())) {
            headerName = user.getNick();
        } else {
            headerName = user.getUsername();
        }

        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            user.setHeader(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(headerName.trim().substring(0, 1)).get(0)).target.substring(0, 1)
                    .toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }
    interface onContactListListener {
        public void onContactListSuccess(HashMap<String, User> userlist);
    }
}
