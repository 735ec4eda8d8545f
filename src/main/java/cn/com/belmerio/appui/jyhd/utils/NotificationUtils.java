/*
 * Loads the current user's received or sent notification lists over HTTP, turns each raw message
 * into a NotificationDTO and passes the list to an OnNotificationListener. Both request methods
 * follow the same path. The response is cast to NotificationHistoryDTO, and each message's content
 * is unescaped, repaired by jsonString, then parsed and marked by chunChu. Messages whose JSON
 * still fails to parse are dropped. Only the received list also stores the unread count in
 * AccessInfo, where UserInfoUtils.getUserNotReadNum reads it. A status other than "ok" ends in a
 * toast of the server description instead of the listener.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.content.Context;
import android.util.Log;

import cn.com.belmerio.appui.jyhd.base.NotificationDTO;
import cn.com.belmerio.appui.jyhd.base.NotificationHistoryDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnNotificationListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class NotificationUtils {
    private static NotificationUtils instance = null;
    public static NotificationUtils getInstance() {
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                instance = new NotificationUtils();
            }
        }
        return instance;
    }

    /**
     * 收到的通知
     * @param context
     * @param startRowIndex
     * @param listener
     */
    public void httpNotificationAcce(final Context context, int startRowIndex, final OnNotificationListener listener) {
        // The URL is formatted with the paging start row, then the logged-in user's ID, which is 0
        // when no login info is cached; the HTTP helper parses the response as
        // NotificationHistoryDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.BIZMESSAGELISTBYRECEIVER
                , startRowIndex, UserInfoUtils.getInstance().getUserID())
                , NotificationHistoryDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int statusCode) {
                NotificationHistoryDTO dto = (NotificationHistoryDTO) result;
                if (dto.getStatus().equals("ok")) {
                    // Stores the unread count under AccessInfo.WEIDU, where
                    // UserInfoUtils.getUserNotReadNum reads it back.
                    AccessInfo.getInstance().saveInfo(AccessInfo.WEIDU, dto.getUnreadMessageCount());
                    List<NotificationDTO> dtoList = new ArrayList<>();
                    // Content first has each backslash-quote pair turned into a plain quote, then
                    // jsonString swaps stray quotes inside values so Gson can parse it; the
                    // message's readFlag sets the read state and msgId becomes the uuid.
                    for (int j = 0; j < dto.getBizMessageList().size(); j++) {
                        try {
                            dtoList.add(
                                    chunChu(
                                            jsonString(dto.getBizMessageList().get(j)
                                                    .getContent().replace("\\\"", "\""))
                                            , context
                                            , dto.getBizMessageList().get(j).getReadFlag()
                                            , dto.getBizMessageList().get(j).getMsgId()));
                        } catch (JsonSyntaxException e) {
                            // A message whose content is still not valid JSON is skipped, so the
                            // returned list can be shorter than the server's list and their
                            // indexes may not line up.
                            continue;
                        }
                    }
                    // Called once per "ok" response, with an empty list when the server sent no
                    // messages or none of them parsed.
                    listener.OnNotificationHttpListener(dtoList);
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            // On an error status or a network failure, the listener is not called; a toast says why.
            @Override
            public void onError(int statusCode, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + statusCode);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * 发出的通知
     * @param context
     * @param startRowIndex
     * @param listener
     */
    public void httpNotificationSent(final Context context, int startRowIndex, final OnNotificationListener listener) {
        // Same request shape as the received list but built from the sent-messages address; the
        // unread count is not touched here.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.BIZMESSAGELISTBYRECEIVERSENT
                , startRowIndex, UserInfoUtils.getInstance().getUserID())
                , NotificationHistoryDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object result, int statusCode) {
                NotificationHistoryDTO dto = (NotificationHistoryDTO) result;
                if (dto.getStatus().equals("ok")) {
                    List<NotificationDTO> dtoList = new ArrayList<>();
                    for (int j = 0; j < dto.getBizMessageList().size(); j++) {
                        try {
                            // State 3 is passed for every sent message, which chunChu maps to
                            // messageState false.
                            dtoList.add(
                                    chunChu(
                                            jsonString(dto.getBizMessageList().get(j)
                                                    .getContent().replace("\\\"", "\""))
                                            , context, 3, dto.getBizMessageList().get(j).getMsgId()));
                        } catch (JsonSyntaxException e) {
                            continue;
                        }
                    }
                    listener.OnNotificationHttpListener(dtoList);
                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            // As for the received list, errors show a toast; the listener is not called.
            @Override
            public void onError(int statusCode, Exception exception) {
                ToastUtils.getInstance().show("错误提示：" + statusCode);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    /**
     * 通知json解析处理
     * @param json
     * @param context
     * @param id
     * @return
     */
    private synchronized NotificationDTO chunChu(String json, Context context, int state, int id) {
        // Parses one repaired message; a JsonSyntaxException from Gson propagates to the caller,
        // which skips that message.
        NotificationDTO homeListDTO = null;
        Log.d("-------", json);
        Gson gson = new Gson();
        homeListDTO = gson.fromJson(json, NotificationDTO.class);
        // Only state 0 gives messageState true; 1, 2 and any other value, such as the 3 passed for
        // sent messages, give false.
        switch (state) {
            case 0:
                homeListDTO.setMessageState(true);
                break;
            case 1:
                homeListDTO.setMessageState(false);
                break;
            case 2:
                homeListDTO.setMessageState(false);
                break;
            default:
                homeListDTO.setMessageState(false);
                break;
        }
        // The uuid is set after parsing from the ID passed in, so it replaces any uuid value read
        // from the JSON.
        homeListDTO.setUuid(id);
        return homeListDTO;
    }

    /**
     * 替换“   为”
     * @param oldJson
     * @return
     */
    private synchronized String jsonString(String oldJson) {
        Log.d("anxu", oldJson);
        // Works on a char array so quotes are replaced in place; the length never changes.
        char[] temp = oldJson.toCharArray();
        int n = temp.length;
        for (int i = 0; i < n; i++) {
            // Each colon directly followed by a quote starts a string value. From there, every
            // quote not followed by a comma or closing brace is treated as text and becomes a
            // fullwidth quote, and the first quote followed by one of those ends the value.
            // Example: {"a":"x"y"} becomes {"a":"x”y"}, because the quote after x is followed by y
            // while the last quote is followed by }.
            if (temp[i] == ':' && temp[i + 1] == '\"') {
                for (int j = i + 2; j < n; j++) {
                    if (temp[j] == '\"') {
                        if (temp[j + 1] == ',' || temp[j + 1] == '}')
                            break;//是我们规定字段的末尾
                        temp[j] = '”';
                    }
                }
            }
        }
        return new String(temp);
    }
}
