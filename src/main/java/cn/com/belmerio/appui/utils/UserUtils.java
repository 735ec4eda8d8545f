/*
 * Looks up contacts by username in the chat SDK helper's contact list and shows their nickname or
 * avatar in Android views. When a contact has no nickname, the username is used instead.
 * getUserInfo never returns null: an unknown username gets a new User built from that name. The
 * current user's nick and avatar come from UserInfoUtils instead.
 */
package cn.com.belmerio.appui.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.applib.controller.HXSDKHelper;
import cn.com.belmerio.appui.DemoHXSDKHelper;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.domain.User;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.image.LK_ImageLoader;

public class UserUtils {


	/**
	 * 根据username获取相应user，没有昵称时用username填充
	 */
	public static User getUserInfo(String username){
		// A User created below for an unknown name is not added to the contact list; only
		// saveUserInfo stores a contact.
		User user = ((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().get(username);
		if(user == null){
			user = new User(username);
		}
			
		if(user != null){
			if(TextUtils.isEmpty(user.getNick()) )
				user.setNick(username);
		}
		return user;
	}
	
	/**
	 * 设置用户avatar
	 */
	public static void setUserAvatar(String  username, ImageView imageView){
		User user = UserUtils.getUserInfo(username);
		// The avatar is drawn as a circle, with default_avatar passed as the fallback drawable.
		LK_ImageLoader.getInstance().displayImage(user.getAvatar(), imageView, ImageShowType.CIRCLE,R.drawable.default_avatar);
	}
	
	/**
	 * 设置当前用户avatar
	 */
	public static void setCurrentUserAvatar( ImageView imageView){
		LK_ImageLoader.getInstance().displayImage(UserInfoUtils.getInstance().getUserAvatar(),imageView, ImageShowType.CIRCLE,R.drawable.default_avatar);
	}
	
	/**
	 * 设置用户昵称
	 */
	public static void setUserNick(String username,TextView textView){
		User user = UserUtils.getUserInfo(username);
		if(user != null){
			textView.setText(user.getNick());
		}else{
			textView.setText(username);
		}
	}
	
	/**
	 * 设置当前用户昵称
	 */
	public static void setCurrentUserNick(TextView textView){
		String userNick =  UserInfoUtils.getInstance().getUserNick();
		if(textView != null){
			textView.setText(userNick);
		}
	}
	
	public static void saveUserInfo(User newUser){
		// A null user, or one whose username is null, returns without saving anything.
		if(newUser == null || newUser.getUsername() == null){
			return;
		}
		((DemoHXSDKHelper)HXSDKHelper.getInstance()).saveContact(newUser);
	}
	
}
