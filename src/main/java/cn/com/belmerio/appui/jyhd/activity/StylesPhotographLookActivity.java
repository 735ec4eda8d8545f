/*
 * Shows the images of one album in a two-column staggered grid and opens a full-screen preview
 * when one is tapped. onCreate reads the album from the intent, and viewInit builds the grid with
 * an empty adapter and starts the request. The response fills the adapter and is also kept in dto,
 * so the click handler can map the tapped position to the same image list. Camera and storage
 * permissions are checked on every resume, and a result code of 1 from the permission screen
 * closes this one.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.adapter.StylesPhotographLookAdapter;
import cn.com.belmerio.appui.jyhd.base.Childalbum;
import cn.com.belmerio.appui.jyhd.base.ImgListDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.belmerio.appui.jyhd.utils.PermissionsChecker;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class StylesPhotographLookActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    private RecyclerView rc_styles_photo_list;
    private StylesPhotographLookAdapter adapter;

    private Childalbum childalbum;
    private ImgListDTO dto;
    /**
     * Static, so every instance shares it; onRestart closes the screen when it is true and then
     * resets it.
     */
    public static boolean up = false;
    private int type;

    private static final int REQUEST_CODE = 0; // 请求码
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Checked as a set: lacking any one of them launches the permission screen.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private StaggeredGridLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_styles_photograph_look);
        childalbum = (Childalbum) getIntent().getSerializableExtra("IMGLIST");
        // getExtras() must not be null here, so the starting intent has to carry TYPE alongside
        // IMGLIST.
        type = getIntent().getExtras().getInt("TYPE");
        viewInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission revoked while the screen was in the background is
        // caught when the user comes back.
        mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void viewInit() {
        rc_styles_photo_list = (RecyclerView) findViewById(R.id.rc_styles_photo_list);

        // Two spans.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout does not move items on its own. The scroll listener
        // below calls invalidateSpanAssignments so spans can be reassigned and gaps left by items
        // of uneven height can close.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rc_styles_photo_list.setLayoutManager(layoutManager);

        rc_styles_photo_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        // Starts with no data; the grid stays empty until httpData succeeds and calls setData.
        rc_styles_photo_list.setAdapter(adapter = new StylesPhotographLookAdapter(this, null, this));
        httpData();
    }

    @Override
    public <T> void OnItemClickListener(int i, T t) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style);
        // Position i indexes dto.getWebImages(), the same list the adapter was given, so the
        // preview opens on the tapped image and can be swiped through the rest of the album.
        PictureSelector.create(this).externalPicturePreview(i, toLocalMedia(dto.getWebImages()));
    }

    /**
     * Order is kept: each relative path becomes a LocalMedia with the full URL as its path,
     * compress path and cut path, so the preview loads the remote image. An empty list gives an
     * empty result.
     */
    public List<LocalMedia> toLocalMedia(List<String> imglist) {
        List<LocalMedia> list = new ArrayList<>();
        for (String img : imglist) {
            LocalMedia l = new LocalMedia();
            l.setPath(Connector.IMGURL + img);
            l.setCompressPath(Connector.IMGURL + img);
            l.setCutPath(Connector.IMGURL + img);
            l.setCut(false);
            l.setCompressed(false);
            list.add(l);
        }
        return list;
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限被拒绝时关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            // Result code 1 from PermissionsActivity ends this screen as well.
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared after finishing so that a stale true value does not close a later
        // instance.
        if (up) {
            finish();
            up = false;
        }
    }

    private void httpData() {

        // The album id is turned into a string and substituted into the GETALBUMIMAGES pattern;
        // the callbacks below update the UI from the parsed ImgListDTO.
        LK_OkHttpUtil.getOkHttpUtil().get(String.format(Connector.GETALBUMIMAGES, childalbum.getAlbumid() + ""), ImgListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                dto = (ImgListDTO) o;

                // Only an "ok" status changes the adapter; otherwise the server's description is
                // shown and the grid keeps its current items.
                if (dto.getStatus().equals("ok")) {
                    adapter.setData(dto.getWebImages());

                    //清除缓存图片
                    PictureFileUtils.deleteCacheDirFile(StylesPhotographLookActivity.this);

                } else {
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + code);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });

    }

    /**
     * Gives every item left, right and bottom padding of space pixels. With space 8, two
     * neighbouring columns end up 16 apart because each side adds its own 8, while rows are 8
     * apart because only the bottom edge is padded.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        }
    }
}
