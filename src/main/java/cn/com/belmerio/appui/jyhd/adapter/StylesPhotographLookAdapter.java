/*
 * Shows a list of image paths as rounded pictures, each loaded from Connector.IMGURL followed by
 * its path. setData swaps the list and redraws every row. A tap on a row passes its position and
 * its path to the listener given to the constructor.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.util.List;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * The images of one album in the grid; a tap hands the position to the listener.
 */
public class StylesPhotographLookAdapter extends RecyclerView.Adapter<StylesPhotographLookAdapter.ImageHolder> {
    private Activity activity;
    private List<String> list;
    private OnRecyclerViewItemClickListener listener;

    public StylesPhotographLookAdapter(Activity activity, List<String> list, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Keeps the given reference rather than a copy, so rows are read from the caller's list from
     * then on.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(activity.getLayoutInflater().inflate(R.layout.styles_photograph_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        UserInfoUtils.getInstance().setImage(0, holder.styles_img, Connector.IMGURL + list.get(position), ImageShowType.ROUNDED);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read at tap time from the current list at the bound position, so
                // after a setData a tap reports the path that is now at that position.
                listener.OnItemClickListener(position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView styles_img;

        ImageHolder(View itemView) {
            super(itemView);
            styles_img = (ImageView) itemView.findViewById(R.id.styles_img);
        }
    }
}
