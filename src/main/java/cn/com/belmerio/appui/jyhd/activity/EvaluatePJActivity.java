/*
 * Shows teacher and parent evaluations as two fragments in a ViewPager, with two buttons styled as
 * tabs. Tapping a button through onTabClicked and swiping through onPageSelected apply the same
 * selected and unselected backgrounds and text colours, so the tab look follows the visible page.
 * Choosing another child in the popup makes both fragments reload through httpData, and name_ye
 * shows the current child's name.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.belmerio.appui.jyhd.fragment.PatriarchPjFragment;
import cn.com.belmerio.appui.jyhd.fragment.TeacherPjFragment;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

/**
 * 功能描述：老师评价和家长评价页面
 **/

public class EvaluatePJActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView name_ye;
    private Button teacher_pj, patriarch_pj;
    private ViewPager patriarch_pj_pager;
    private Fragment[] fragments;
    private ViewPagerAdapter adapter;
    /**
     * Created together with the activity and used both as the pager pages and as the targets of
     * the reload calls below.
     */
    private TeacherPjFragment teacherPjFragment = new TeacherPjFragment();
    private PatriarchPjFragment patriarchPjFragment = new PatriarchPjFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_pj);
        viewInit();
    }

    private void viewInit() {
        name_ye = (TextView) findViewById(R.id.name_ye);
        name_ye.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
        name_ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.getInstance().showPopupWindow(EvaluatePJActivity.this, name_ye,
                        UserInfoUtils.getInstance().getUserChildList(), name_ye);
            }
        });
        // A child choice reloads both pages, not only the visible one.
        PopupWindowUtils.getInstance().setClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                teacherPjFragment.httpData();
                patriarchPjFragment.httpData();
            }
        });
        patriarch_pj_pager = (ViewPager) findViewById(R.id.patriarch_pj_pager);
        teacher_pj = (Button) findViewById(R.id.teacher_pj);
        patriarch_pj = (Button) findViewById(R.id.patriarch_pj);
        // This initial look marks the teacher tab, while setCurrentItem(1) below opens the parent
        // page; the listener is registered first so that a selection report for page 1 reaches
        // onPageSelected and restyles the buttons.
        teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
        patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
        fragments = new Fragment[]{teacherPjFragment, patriarchPjFragment};
        // Titles pair with the fragments by index: 0 is teacher, 1 is parent.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"老师", "家长"});
        patriarch_pj_pager.setAdapter(adapter);
        patriarch_pj_pager.addOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is shown.
        patriarch_pj_pager.setOffscreenPageLimit(2);
        patriarch_pj_pager.setCurrentItem(1);
    }

    /**
     * Sets the styles directly before switching pages. This matters when the tapped tab's page is
     * already current: setCurrentItem then reports no selection, so onPageSelected would not
     * restyle. Any style change must be made here and in onPageSelected alike.
     */
    public void onTabClicked(View v) {
        switch (v.getId()) {
            case R.id.teacher_pj:
                teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
                patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
                teacher_pj.setTextColor(Color.parseColor("#000000"));
                patriarch_pj.setTextColor(Color.parseColor("#ffffff"));
                patriarch_pj_pager.setCurrentItem(0);
                break;
            case R.id.patriarch_pj:
                teacher_pj.setBackgroundResource(R.drawable.teacher_no_selected);
                patriarch_pj.setBackgroundResource(R.drawable.jiazhang_selected);
                teacher_pj.setTextColor(Color.parseColor("#ffffff"));
                patriarch_pj.setTextColor(Color.parseColor("#000000"));
                patriarch_pj_pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 当前页面滑动时回调
     **/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * 页面被选中时回调
     **/

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the teacher page; the default branch covers position 1, the only other
        // page.
        switch (position) {
            case 0:
                teacher_pj.setBackgroundResource(R.drawable.teacher_selected);
                patriarch_pj.setBackgroundResource(R.drawable.jiazhang_no_selected);
                teacher_pj.setTextColor(Color.parseColor("#000000"));
                patriarch_pj.setTextColor(Color.parseColor("#ffffff"));
                break;
            default:
                teacher_pj.setBackgroundResource(R.drawable.teacher_no_selected);
                patriarch_pj.setBackgroundResource(R.drawable.jiazhang_selected);
                teacher_pj.setTextColor(Color.parseColor("#ffffff"));
                patriarch_pj.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * 页面滑动状态发生改变时回调
     **/
    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
