/*
 * Only files directly inside the four public folders are listed, and a file is kept when the kind
 * guessed from its extension equals the requested one, so clip.3gp counts as video and an unknown
 * extension counts as an image. In single mode, or once the picks reach maxSelectNum (9 by
 * default), a tap returns the result at once; otherwise "完成" does. The crop is the centred square
 * at JPEG quality 100. When both are asked for, the compressed copy is made from the cropped
 * image, scaled to at most 1280 a side at quality 60.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's picker (not served by a registry): lists the phone's pictures,
 * videos or sounds (Pictures, DCIM, Movies, Music), and returns the ones tapped; a picked image
 * gets a square crop and a compressed copy when they were asked for.
 */
public class PictureSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    static final String MIME_TYPE = "mimeType";
    static final String MAX_SELECT = "maxSelectNum";
    static final String SELECTION_MODE = "selectionMode";
    static final String CROP = "enableCrop";
    static final String COMPRESS = "compress";
    private static final int MAX_SIDE = 1280;

    private final List<File> files = new ArrayList<>();
    private final ArrayList<LocalMedia> picked = new ArrayList<>();
    private int mimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mimeType = getIntent().getIntExtra(MIME_TYPE, PictureMimeType.ofImage());
        String[] dirs = {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC};
        List<String> names = new ArrayList<>();
        for (String dir : dirs) {
            File[] found = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (found == null) continue;
            for (File file : found) {
                if (file.isFile() && PictureMimeType.pictureToVideo(typeOf(file)) == mimeType) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(this);
        layout.addView(done);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        layout.addView(list);
        setContentView(layout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picked.add(media(files.get(position)));
        if (getIntent().getIntExtra(SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE
                || picked.size() >= getIntent().getIntExtra(MAX_SELECT, 9)) {
            onClick(view);
        }
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        finish();
    }

    private static String typeOf(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".3gp")) return "video/mp4";
        if (name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".amr")) return "audio/mpeg";
        return name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    private LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setPictureType(typeOf(file));
        media.setMimeType(mimeType);
        if (mimeType != PictureMimeType.ofImage()) return media;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return media;
        if (getIntent().getBooleanExtra(CROP, false)) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            media.setCutPath(save(bitmap, "crop", 100));
            media.setCut(true);
        }
        if (getIntent().getBooleanExtra(COMPRESS, false)) {
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            media.setCompressPath(save(bitmap, "compress", 60));
            media.setCompressed(true);
        }
        return media;
    }

    private String save(Bitmap bitmap, String kind, int quality) {
        File out = new File(PictureFileUtils.getCacheDir(this), kind + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
