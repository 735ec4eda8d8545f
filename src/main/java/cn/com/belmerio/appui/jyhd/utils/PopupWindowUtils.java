/*
 * Shows a drop-down list of the user's children under a given view and applies the choice. On a
 * tap the chosen child is saved in AccessInfo and the cached child details are cleared. Any
 * listener set on the shared instance is then notified, the given TextView shows the child's name,
 * and the popup closes. The listener stays on the singleton for all later popups until it is
 * replaced.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.adapter.ChildrenPopupWindowAdapter;
import cn.com.belmerio.appui.jyhd.base.LoginInfoDTO;

import java.util.List;

public class PopupWindowUtils {
    /**
     * Shared by every call and filled with the display metrics each time the popup is shown.
     */
    private DisplayMetrics dm = new DisplayMetrics();
    private int screenWidth;
    private static PopupWindowUtils mInstance = null;
    /**
     * Optional extra handler for item taps; when it is null, only the built-in handling runs.
     */
    private AdapterView.OnItemClickListener clickListener;

    public void setClickListener(AdapterView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    PopupWindowUtils() {}

    public static PopupWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (PopupWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new PopupWindowUtils();
                }
            }
        }
        return mInstance;
    }

    public boolean isListener() {
        if (clickListener != null)
            return true;
        return false;
    }

    /**
     *  Desc :显示popupwindow
     */
    public void showPopupWindow(final Activity activity, final View view
            , final List<LoginInfoDTO.ChildinfolistBean> list, final TextView class_name) {
        // The metrics are read on each call, so the width follows the current display size.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置宽度
        screenWidth = dm.widthPixels;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);
        // Width is a third of the screen width, so 1080 px gives 360 px, and the height wraps the
        // list; the last argument makes the popup focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, screenWidth / 3
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截 // 拦截后 PopupWindow的onTouchEvent
                // 不被调用，这样点击外部区域无法dismiss
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);
        ChildrenPopupWindowAdapter po_adapter = new ChildrenPopupWindowAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //保存选择
                AccessInfo.getInstance().saveInfo(AccessInfo.CHILD, list.get(position));
                // The cached child information is of the child shown before; it is loaded again.
                AccessInfo.getInstance().saveInfo(AccessInfo.USERGX, null);
                // The ListView itself, not the tapped row, is passed as the view argument.
                if (clickListener != null)
                    clickListener.onItemClick(parent, listView, position, id);
                ToastUtils.getInstance().show("选择的是：" + list.get(position).getChildname());
                //修改主界面显示
                class_name.setText(list.get(position).getChildname());
                //关闭popupwindow
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(activity.getResources().
                getDrawable(R.drawable.app_pref_bg));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);
    }
}
