/*
 * Lists only .jpg, .jpeg and .png files directly inside those folders, in a three-column grid of
 * 240-pixel cells that the configured ImageLoader fills, with picked ones at 40% opacity. With
 * multiSelect off, a new tap replaces the previous pick; with it on, taps past maxNum are ignored.
 * config is set only by startActivity, so the activity must be opened through one of the two
 * startActivity methods.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for imgsel's picker (not served by a registry): shows the phone's pictures (Pictures
 * and DCIM), a tap picks or unpicks one (up to the configured number), "确定" returns the paths
 * picked under "result".
 */
public class ImgSelActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String INTENT_RESULT = "result";
    // The configuration holds the loader, which can't travel in an Intent.
    private static ImgSelConfig config;
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private BaseAdapter adapter;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(config.title);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) paths.add(file.getAbsolutePath());
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(this);
        layout.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(ImgSelActivity.this) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(240, 240));
                image.setAlpha(picked.contains(paths.get(position)) ? 0.4f : 1f);
                config.loader.displayImage(ImgSelActivity.this, paths.get(position), image);
                return image;
            }
        });
        grid.setOnItemClickListener(this);
        layout.addView(grid);
        setContentView(layout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        if (picked.remove(path)) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (!config.multiSelect) picked.clear();
        if (picked.size() < config.maxNum) picked.add(path);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, picked));
        finish();
    }
}
