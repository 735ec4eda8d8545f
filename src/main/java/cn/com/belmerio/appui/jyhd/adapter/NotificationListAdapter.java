/*
 * Binds each NotificationDTO to one row through BaseQuickAdapter. That library inflates the layout
 * id given to the constructor and calls convert once per item, and convert copies five text fields
 * into their views.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.NotificationDTO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationDTO, BaseViewHolder> {

    public NotificationListAdapter(int layoutResId, List<NotificationDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationDTO notificationDTO) {
        helper.setText(R.id.title_n, notificationDTO.getTitle())
                .setText(R.id.content_n, notificationDTO.getMessage_content())
                .setText(R.id.time_n, notificationDTO.getTime())
                .setText(R.id.fjr, notificationDTO.getAddresser())
                .setText(R.id.title_type, notificationDTO.getNotifiactionType());

        // Both branches set the marker's visibility because row views are reused. Without the else
        // branch, a read item could keep an earlier item's marker.
        if (notificationDTO.isMessageState()) {
            helper.setVisible(R.id.message_state, true);
        } else {
            helper.setVisible(R.id.message_state, false);
        }

    }

}
