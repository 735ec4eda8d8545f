/*
 * Flattens a map of two camera groups into one list of rows, where a String row is a group heading
 * and a camera bean row is a camera. setData rebuilds that list from the keys publicVideo and then
 * classVideo and redraws. onBindViewHolder tells the two kinds apart by type, disabling heading
 * rows and making camera rows start ClassVideoActivity with the bean under the extra "DTO".
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.activity.ClassVideoActivity;
import cn.com.belmerio.appui.jyhd.base.ClassVideoListDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The public cameras, then the class's cameras, each group under its heading; a tap on a camera
 * opens its player.
 */
public class ClassListVideoAdapter extends RecyclerView.Adapter<ClassListVideoAdapter.VideoHolder> {
    private Activity activity;
    private final List<Object> rows = new ArrayList<>();

    public ClassListVideoAdapter(Activity activity, Map<String, List<ClassVideoListDTO.CameraListBean>> data) {
        this.activity = activity;
        setData(data);
    }

    public void setData(Map<String, List<ClassVideoListDTO.CameraListBean>> data) {
        // Cleared first so that a second setData replaces the old rows instead of appending to
        // them.
        rows.clear();
        add(activity.getString(R.string.public_video), data.get("publicVideo"));
        add(activity.getString(R.string.class_video), data.get("classVideo"));
        notifyDataSetChanged();
    }

    private void add(String heading, List<ClassVideoListDTO.CameraListBean> cameras) {
        // A group whose key is missing gets neither a heading nor rows; an empty list still adds
        // its heading alone, e.g. classVideo mapped to an empty list gives one heading row and no
        // cameras.
        if (cameras == null) return;
        rows.add(heading);
        rows.addAll(cameras);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(activity.getLayoutInflater().inflate(R.layout.class_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final Object row = rows.get(position);
        if (row instanceof String) {
            holder.video_name.setText((String) row);
            // Holders are reused for both kinds of row, so each branch sets the enabled state and
            // the click listener itself; without clearing the listener a heading could keep a
            // camera's earlier click.
            holder.video_name.setEnabled(false);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.video_name.setText(((ClassVideoListDTO.CameraListBean) row).getCameraDes());
        holder.video_name.setEnabled(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ClassVideoActivity.class).putExtra("DTO", (ClassVideoListDTO.CameraListBean) row));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        TextView video_name;

        VideoHolder(View itemView) {
            super(itemView);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
        }
    }
}
