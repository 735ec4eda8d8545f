/*
 * Lists notices in two tabs, received and sent, which share one adapter; the disabled button marks
 * the active tab. load asks NotificationUtils for a page of the active tab starting at the given
 * row. Row 0 replaces the list, and the load-more listener passes the current item count so the
 * next page is appended. An empty page ends load-more, and after a received page the received tab
 * shows the unread count from UserInfoUtils.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.NotificationListAdapter;
import cn.com.belmerio.appui.jyhd.base.NotificationDTO;
import cn.com.belmerio.appui.jyhd.interfaces.OnNotificationListener;
import cn.com.belmerio.appui.jyhd.utils.NotificationUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 通知: the notices received (with the unread ones marked and counted) and the notices sent, a page
 * at a time; the next page loads at the end of the list.
 */
public class NotificationMessageActivity extends BaseActivity implements View.OnClickListener {
    private Button tab_received, tab_sent;
    private NotificationListAdapter adapter;
    /**
     * True while the sent tab is active; each reply compares it with the tab that was active at
     * request time.
     */
    private boolean sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);
        tab_received = (Button) findViewById(R.id.tab_received);
        tab_sent = (Button) findViewById(R.id.tab_sent);
        tab_received.setOnClickListener(this);
        tab_sent.setOnClickListener(this);
        tab_received.setEnabled(false);
        RecyclerView list = (RecyclerView) findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationListAdapter(R.layout.notification_item, null);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with 20 rows loaded the next request starts at row 20.
                load(adapter.getData().size());
            }
        }, list);
        load(0);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the sent tab selects the received tab.
        sent = v.getId() == R.id.tab_sent;
        tab_received.setEnabled(sent);
        tab_sent.setEnabled(!sent);
        load(0);
    }

    private void load(final int startRowIndex) {
        // Captures the tab at request time. If the user switches tabs before the reply arrives,
        // sentPage differs from sent and the reply is dropped, so sent notices never land in the
        // received list.
        final boolean sentPage = sent;
        OnNotificationListener listener = new OnNotificationListener() {
            @Override
            public void OnNotificationHttpListener(List<NotificationDTO> dto) {
                if (sentPage != sent) return;
                // A start of 0 means a fresh load, on first open or on a tab switch, and replaces
                // the list; any other start appends.
                if (startRowIndex == 0) adapter.setNewData(dto);
                else adapter.addData(dto);
                if (dto.isEmpty()) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
                if (!sentPage) {
                    tab_received.setText(getString(R.string.notice_received, UserInfoUtils.getInstance().getUserNotReadNum()));
                }
            }
        };
        if (sent) NotificationUtils.getInstance().httpNotificationSent(this, startRowIndex, listener);
        else NotificationUtils.getInstance().httpNotificationAcce(this, startRowIndex, listener);
    }
}
