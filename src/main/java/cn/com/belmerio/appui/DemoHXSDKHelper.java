package cn.com.belmerio.appui;

import cn.com.belmerio.applib.controller.HXSDKHelper;
import cn.com.belmerio.appui.db.UserDao;
import cn.com.belmerio.appui.domain.User;

import java.util.Map;

/**
 * The app's chat helper: it keeps the contact list in memory, read from the database when the
 * app has not loaded it yet.
 */
public class DemoHXSDKHelper extends HXSDKHelper {
    private final DemoHXSDKModel model = new DemoHXSDKModel();
    private Map<String, User> contactList;

    @Override
    public Object getModel() {
        return model;
    }

    public Map<String, User> getContactList() {
        if (contactList == null) {
            contactList = new UserDao(DemoApplication.getInstance()).getContactList();
        }
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public void saveContact(User user) {
        getContactList().put(user.getUsername(), user);
        new UserDao(DemoApplication.getInstance()).saveContact(user);
    }
}
