/*
 * Binds article beans to rows through BaseQuickAdapter, which inflates the layout passed to the
 * constructor and calls convert once for each bound row.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.ExtracurricularMissionList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The homework articles, a title, an author and a date a row.
 */
public class ExtracurricularMissionAdapter extends BaseQuickAdapter<ExtracurricularMissionList.ArticleListBean, BaseViewHolder> {

    public ExtracurricularMissionAdapter(int layoutResId, List<ExtracurricularMissionList.ArticleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtracurricularMissionList.ArticleListBean item) {
        // The layout passed in must contain mission_title, mission_author and mission_time, since
        // each chained setText looks one of them up in the row.
        helper.setText(R.id.mission_title, item.getTitle())
                .setText(R.id.mission_author, item.getAuthor())
                .setText(R.id.mission_time, item.getPublishDate());
    }
}
