/*
 * Lists image paths as a sideways row of pictures, each loaded into one ImageView from
 * Connector.IMGURL followed by the path.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * The photos of a health check, in a row.
 */
public class JiaZhangChenJianTPAdapter extends RecyclerView.Adapter<JiaZhangChenJianTPAdapter.PhotoHolder> {
    private Activity activity;
    /**
     * Not null-checked: getItemCount calls size on it, which is why JiaZhangChenJianAdapter builds
     * this adapter only for a non-null photo list.
     */
    private List<String> list;

    public JiaZhangChenJianTPAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(activity.getLayoutInflater().inflate(R.layout.jz_tj_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // Holders are reused, so each bind must load the picture for its own path over whatever
        // image the holder showed before.
        UserInfoUtils.getInstance().setImage(0, holder.tj_photo, Connector.IMGURL + list.get(position), ImageShowType.NORMAL);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView tj_photo;

        PhotoHolder(View itemView) {
            super(itemView);
            tj_photo = (ImageView) itemView.findViewById(R.id.tj_photo);
        }
    }
}
