/*
 * Feeds a three-row option list for a dialog. The constructor flag zt picks the pick set when it
 * is 0 and the save set when it is 1. Each set is a text array and an icon array that line up by
 * position, and getView shows text and icon side by side on each reused row.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

public class PhotoDialogAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int[] icons;
    private String[] texts;
    /**
     * The text and icon arrays line up by index and must have the same length. getCount counts
     * texts, but getView also indexes icons.
     */
    private final String[] pickTexts = {"照相", "相册","取消"};
    private final String[] saveTexts = {"图片下载", "图片分享","取消操作"};
    private final int[] pickIcons = {R.drawable.photoxiangji, R.drawable.photoxiangce,R.drawable.photoquxiao};
    private final int[] saveIcons = {R.drawable.photoxiazai, R.drawable.photozhuanfa,R.drawable.photoquxiao};

    private Context context;

    //数据处理
    public PhotoDialogAdapter(Context context, int zt) {
        mInflater = LayoutInflater.from(context);
        // Only 0 and 1 are handled. Any other value leaves texts and icons null.
        switch (zt) {
            case 0:
                texts = pickTexts;
                icons = pickIcons;
                break;
            case 1:
                texts = saveTexts;
                icons = saveIcons;
                break;
        }

        this.context = context;
    }


    public int getCount() {
        return texts.length;
    }

    public Object getItem(int position) {
        return texts[position];
    }

    public long getItemId(int position) {
        return position;
    }

    //写一个内部类
    private static class ViewHolder {
        TextView tv_qd;
        ImageView img_icon;
    }

    //前台展示
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.diglog, parent, false);
            holder = new ViewHolder();
            holder.tv_qd = (TextView) convertView.findViewById(R.id.tv_qd);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A space is added in front of each label.
        holder.tv_qd.setText(" " + texts[position]);
        holder.img_icon.setImageResource(icons[position]);
        convertView.setTag(holder);
        return convertView;
    }


}
