/*
 * Shows the child's two school-bus trips in a swipeable pager, with a tab strip bound to it. The
 * pick-up fragment comes first and the drop-off fragment second.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.belmerio.appui.jyhd.fragment.JieJiaZhangXiaoCheFragment;
import cn.com.belmerio.appui.jyhd.fragment.SongJiaZhangXiaoCheFragment;

/**
 * 校车: the child's pick-up trip and drop-off trip, a tab each.
 */
public class JiaZhangXiaoCheActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_zhang_xiao_che);
        ViewPager pager = (ViewPager) findViewById(R.id.xiaoche_pager);
        // The fragment array and the title array pair up by index, so "接" belongs to the first
        // fragment and "送" to the second. setupWithViewPager builds its tabs from the pager's
        // adapter.
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new JieJiaZhangXiaoCheFragment(), new SongJiaZhangXiaoCheFragment()},
                new String[]{"接", "送"}));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
