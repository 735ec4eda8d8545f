/*
 * Shows one assigned homework item read-only: the item arrives as a serializable extra, and its
 * date, author, content and title are copied into four text views.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.ExtracurricularMissionList;

/**
 *
 * 说明: 布置作业详情
 *
 *
 */

public class BrowseHomeworkActivity extends BaseActivity {
    public static boolean XG=false;
    private TextView zy_time,zy_content,zy_people,zy_title;
    private  ExtracurricularMissionList.ArticleListBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_homework);
        // viewInit reads bean, so this cast must come first; the caller has to pass an extras
        // bundle holding an ArticleListBean under ZY.
        bean= (ExtracurricularMissionList.ArticleListBean) getIntent().getExtras().getSerializable("ZY");
        viewInit();
    }
    private  void viewInit(){
        zy_title= (TextView) findViewById(R.id.zy_title);
        zy_content= (TextView) findViewById(R.id.zy_content);
        zy_people= (TextView) findViewById(R.id.zy_people);
        zy_time= (TextView) findViewById(R.id.zy_time);
        zy_time.setText(bean.getPublishDate());
        zy_people.setText(bean.getAuthor());
        zy_content.setText(bean.getContent());
        zy_title.setText(bean.getTitle());
    }
}
