/*
 * Shows a child's photo album and works on a two-page ViewPager whose two tab buttons are kept in
 * step with the visible page, whether the user taps a tab or swipes. Tab taps go through
 * onTabClicked, which restyles the buttons and moves the pager. Swipes go through onPageSelected,
 * which restyles the buttons and stores the visible page in the static type field. Choosing
 * another child in the shared popup reloads both fragments. On return to the screen, onRestart
 * reloads only the fragment for the page recorded in type.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.belmerio.appui.jyhd.fragment.PhotographFragment;
import cn.com.belmerio.appui.jyhd.fragment.ProductionFragment;
import cn.com.belmerio.appui.jyhd.utils.PopupWindowUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.File;

/**
 *
 *  孩子作品、相册
 *
 */
public class ChildStylesActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    private Fragment[] fragments;
    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    // tab选项卡
    private Button[] Tab;
    // 当前选择的 选项卡位置
    private int currentTabIndex;
    /**
     * Target tab chosen in onTabClicked; if the clicked view matches neither tab id, it keeps its
     * previous value.
     */
    private int index;
    // 选择孩子
    private TextView class_select;
    // 碎片
    private PhotographFragment photographFragment;
    private ProductionFragment productionFragment;
    /**
     * Written only by onPageSelected and read by onRestart, so it always names the page the user
     * last landed on.
     */
    public static int type = 0;//0表示相册，1表示作品，用来标记要刷新的图片类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_styles);
        viewInit();
    }

    private void viewInit() {
        // 找id
        class_select = (TextView) findViewById(R.id.class_select);

        photographFragment = new PhotographFragment();
        productionFragment = new ProductionFragment();

        // Array order is the page order and must match both the title array below and the Tab
        // indexes, with album at 0 and works at 1.
        fragments = new Fragment[]{ photographFragment , productionFragment};

        adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"相册","作品"});
        viewPager = (ViewPager) findViewById(R.id.Pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_photograph);
        Tab[1] = (Button) findViewById(R.id.bt_production);
        // Starts with tab 0 selected to match the pager's default page 0 and currentTabIndex's
        // default 0.
        Tab[0].setSelected(true);
        Tab[0].setBackgroundResource(R.drawable.photo_1);
        Tab[0].setTextColor(Color.BLACK);

        // 注册到 上下文菜单中
        registerForContextMenu(Tab[0]);
        // Registers this activity on the singleton popup helper, so choosing a child in the popup
        // calls onItemClick below.
        PopupWindowUtils.getInstance().setClickListener(this);

        // 事件监听
        class_select.setOnClickListener(this);
        class_select.setText(UserInfoUtils.getInstance().getUserChild().getChildname());
    }

    // popupwindow点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 刷新页面数据
        photographFragment.http();
        // Both pages are reloaded, not just the visible one, because both show data for the newly
        // chosen child.
        productionFragment.http();
    }

    // 孩子选择点击事件
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.class_select) {
            // class_select is passed both as the popup's anchor and as the TextView argument.
            PopupWindowUtils.getInstance().showPopupWindow(this,class_select, UserInfoUtils.getInstance().getUserChildList(), class_select);
        }
    }

    // 选项卡点击事件
    public void onTabClicked(View view) {
        int i = view.getId();
        if (i == R.id.bt_photograph) {
            index = 0;
            Tab[0].setBackgroundResource(R.drawable.photo_1);
            Tab[0].setTextColor(Color.BLACK);
            Tab[1].setBackgroundResource(R.drawable.paint_2);
            Tab[1].setTextColor(Color.WHITE);
        } else if (i == R.id.bt_production) {
            index = 1;
            Tab[0].setBackgroundResource(R.drawable.photo_2);
            Tab[0].setTextColor(Color.WHITE);
            Tab[1].setBackgroundResource(R.drawable.paint_1);
            Tab[1].setTextColor(Color.BLACK);
        }
        // When the page actually changes, ViewPager also calls onPageSelected, which repeats the
        // styling and updates type; tapping the tab of the page already shown changes neither.
        viewPager.setCurrentItem(index);

        // Deselect before select, so when index equals currentTabIndex the tab ends up selected.
        Tab[currentTabIndex].setSelected(false);
        Tab[index].setSelected(true);
        currentTabIndex = index;
    }

    // viewpage监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Tab[currentTabIndex].setSelected(false);
        Tab[position].setSelected(true);

        // Relies on exactly two pages; for example position 1 gives Tab[1] the paint_1 background
        // with black text and Tab[0] the photo_2 background with white text.
        if(position == 0){
            Tab[position].setBackgroundResource(R.drawable.photo_1);
            Tab[position + 1].setBackgroundResource(R.drawable.paint_2);
            Tab[position].setTextColor(Color.BLACK);
            Tab[position + 1].setTextColor(Color.WHITE);
        }else {
            Tab[position].setBackgroundResource(R.drawable.paint_1);
            Tab[position - 1].setBackgroundResource(R.drawable.photo_2);
            Tab[position].setTextColor(Color.BLACK);
            Tab[position - 1].setTextColor(Color.WHITE);
        }

        currentTabIndex = position;
        type = position;
        System.out.println(type);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Reloads only the fragment for the last selected page (0 album, 1 works) before the activity
     * restarts.
     */
    @Override
    protected void onRestart() {
        // 刷新页面数据
        if(type == 0){
            photographFragment.http();
        }else {
            productionFragment.http();
        }
        super.onRestart();
    }


    /**
     * Every call returns the same file, external storage root plus /hylk/pzsctp/imageTest.jpg, so
     * each new image replaces the last; mkdirs returns false when the folder already exists, and
     * that result is ignored.
     */
    public  static String getPhotopath(){
        //图片路径和名字
        String pathUrl = Environment.getExternalStorageDirectory()+"/hylk/pzsctp/";
        String imageName = "imageTest.jpg";
        //创建文件夹
        File file = new File(pathUrl);
        file.mkdirs();
        String photopath = pathUrl +imageName;
        System.out.println(photopath);
        return photopath;
    }

}
