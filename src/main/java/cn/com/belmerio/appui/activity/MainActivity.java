/*
 * Holds three tabs in one screen, switched by three buttons: the home grid of granted functions
 * from AnsUtils, the settings fragment and the circle fragment. Each fragment is created the first
 * time its button is tapped and is afterwards only shown or hidden in one shared container, so it
 * keeps its state. The grid sits outside that container and is only made visible or gone. Tapping
 * a grid item hands that item's id to AnsUtils, which starts its screen.
 */
package cn.com.belmerio.appui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.HomeAnsDTO;
import cn.com.belmerio.appui.jyhd.fragment.SettingFragment;
import cn.com.belmerio.appui.jyhd.utils.AnsUtils;

import com.melroza.circledemo.CircleFragment;

import java.util.List;

/**
 * The main screen: the home menu of the functions the user is granted, the class circle and the
 * settings tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set to the newest instance on every onCreate and not cleared anywhere in this class.
     */
    public static MainActivity main;
    // Read by the settings tab when it saves its state; nothing sets them, as the chat stand-in never
    // reports the account signed in elsewhere or removed, so both stay false.
    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;

    private GridView home_grid;
    private List<HomeAnsDTO> ans;
    private SettingFragment settingFragment;
    private CircleFragment circleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        setContentView(R.layout.activity_main);
        // Read once; this one list backs both the grid adapter and the click lookup, so a position
        // means the same item in both.
        ans = AnsUtils.getInstance().addAnParents();
        home_grid = (GridView) findViewById(R.id.home_grid);
        home_grid.setAdapter(new HomeAdapter());
        home_grid.setOnItemClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        findViewById(R.id.btn_circle).setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The avatar may have been changed meanwhile.
        if (settingFragment != null) settingFragment.upAvatar();
    }

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnsUtils.getInstance().startParentsActivity(this, ans.get(position).getId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only on the first tap of its button; later taps reuse the stored one
        // instead of adding a duplicate to the container.
        if (id == R.id.btn_setting && settingFragment == null) {
            transaction.add(R.id.fragment_container, settingFragment = new SettingFragment());
        } else if (id == R.id.btn_circle && circleFragment == null) {
            transaction.add(R.id.fragment_container, circleFragment = new CircleFragment());
        }
        // The home button selects no fragment, so the loop hides both. For example, tapping
        // settings and then home leaves settingFragment added but hidden.
        Fragment selected = id == R.id.btn_setting ? settingFragment : id == R.id.btn_circle ? circleFragment : null;
        // Fragments not created yet are skipped, because show and hide work only on a fragment
        // that has been added.
        for (Fragment tab : new Fragment[]{settingFragment, circleFragment}) {
            if (tab == null) continue;
            if (tab == selected) transaction.show(tab);
            else transaction.hide(tab);
        }
        transaction.commit();
        // The grid is visible only for the home button; for the other two it is set to GONE so the
        // fragment container takes the space.
        home_grid.setVisibility(id == R.id.btn_home ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the grid cells with the icon and title of each granted function, reusing recycled
     * cells when the grid supplies one.
     */
    private class HomeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ans.size();
        }

        @Override
        public Object getItem(int position) {
            return ans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the function ids, the same ids that onItemClick passes to AnsUtils.
            return ans.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.home_item, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.home_icon)).setImageDrawable(ans.get(position).getIcon());
            ((TextView) convertView.findViewById(R.id.home_title)).setText(ans.get(position).getTitle());
            return convertView;
        }
    }
}
