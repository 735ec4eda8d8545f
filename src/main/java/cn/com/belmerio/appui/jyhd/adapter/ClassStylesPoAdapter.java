/*
 * Shows the albums held in a PictureAcquireDTO as rows with a name and a cover image. setData
 * swaps in a new DTO and redraws all rows. Each bound row reports its position and its album to
 * the listener given at construction.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.Childalbum;
import cn.com.belmerio.appui.jyhd.base.PictureAcquireDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;

/**
 * The albums of the class, a cover and a name a row; a tap hands the album to the listener.
 */
public class ClassStylesPoAdapter extends RecyclerView.Adapter<ClassStylesPoAdapter.AlbumHolder> {
    private Activity activity;
    private PictureAcquireDTO dto;
    private OnRecyclerViewItemClickListener listener;

    public ClassStylesPoAdapter(Activity activity, PictureAcquireDTO dto, OnRecyclerViewItemClickListener listener) {
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    public void setData(PictureAcquireDTO dto) {
        this.dto = dto;
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(activity.getLayoutInflater().inflate(R.layout.class_styles_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, final int position) {
        // Rows are read straight from dto.getChildalbum(), so this lookup and getItemCount must
        // see the same list.
        final Childalbum album = dto.getChildalbum().get(position);
        holder.album_name.setText(album.getAlbumname());
        // The image address is Connector.IMGURL followed by the album's cover path, so the path
        // held in the album is relative to that prefix.
        UserInfoUtils.getInstance().setImage(0, holder.album_cover, Connector.IMGURL + album.getCoverimage(), ImageShowType.NORMAL);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the bound position and the album object, so the listener need not
                // look the album up again.
                listener.OnItemClickListener(position, album);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Either a null DTO or a null album list counts as zero rows, so nothing is bound before
        // data has arrived.
        return dto == null || dto.getChildalbum() == null ? 0 : dto.getChildalbum().size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        ImageView album_cover;
        TextView album_name;

        AlbumHolder(View itemView) {
            super(itemView);
            album_cover = (ImageView) itemView.findViewById(R.id.album_cover);
            album_name = (TextView) itemView.findViewById(R.id.album_name);
        }
    }
}
