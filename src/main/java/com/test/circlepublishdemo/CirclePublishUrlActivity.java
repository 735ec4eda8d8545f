/*
 * Screen for composing a post from content, title, URL and one picked image. initView binds the
 * views and click handlers. Tapping the add icon opens an image picker, and onActivityResult
 * stores the returned paths in list and shows a preview. Save requires all three text fields and
 * an image, hands them to the static listener, returns RESULT_OK and finishes. The static clz and
 * mListener are set by startActionForResult before launch and are shared by every instance of the
 * screen.
 */
package com.test.circlepublishdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.List;

public class CirclePublishUrlActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Target class for the result intent. It is static, so a value keeps applying to later
     * launches until startActionForResult overwrites it.
     */
    public static  Class clz;
    public static  OnCompleteListener mListener;
    /**
     * Passed to maxNum, so the picker allows one image even though multiSelect is on.
     */
    private static final int MaxPhoto = 1; //图片最大选择数量
    NormalTitleBar ntb;
    TextView tvBack;
    TextView tvSave;
    EditText etContent;
    EditText etTitle;
    EditText etUrl;
    /**
     * Links the picker launch in choosePhoto to the matching check in onActivityResult.
     */
    private int REQUEST_CODE = 120;
    NoScrollGridView gridview;
    LinearLayout ll_del;
    private ImageView IvAdd;
    ImageView mImg;
    RelativeLayout mRlVideo;

    /**
     * Picked image paths. Null means no image is chosen, which save rejects. It is set by
     * onActivityResult and reset by the delete button.
     */
    private List<String> list;

    /**
     * Adapter the picker library calls to draw thumbnails; it delegates to ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Leaves clz and mListener untouched, so values from an earlier startActionForResult call
     * still apply on save.
     */
    public static  void startAction(Context context) {
        Intent intent=new Intent(context, CirclePublishUrlActivity.class);
        context.startActivity(intent);
    }
    /**
     * Stores the return class and listener before launching because onClick reads them on save;
     * the caller gets the result under requestCode.
     */
    public static  void startActionForResult(Activity context, int requestCode, Class clzz, OnCompleteListener onCompleteListener){
        clz=clzz;
        mListener=onCompleteListener;
        Intent intent=new Intent(context, CirclePublishUrlActivity.class);
        context.startActivityForResult(intent,requestCode);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_circlepublish_url;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        SetStatusBarColor();
        ntb=findViewById(R.id.ntb);
        tvBack=findViewById(R.id.tv_back);
        tvSave=findViewById(R.id.tv_save);
        etContent=findViewById(R.id.et_content);
        etTitle=findViewById(R.id.et_title);
        etUrl=findViewById(R.id.et_url);
        mRlVideo=findViewById(R.id.item_video);
        mRlVideo.setVisibility(View.GONE);
        mImg=findViewById(R.id.fiv);
        ll_del=findViewById(R.id.ll_del);
        // Drops the chosen image and swaps the preview back to the add icon. IvAdd is assigned a
        // few lines below, before any click can reach this handler.
        ll_del.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                list=null;
                IvAdd.setVisibility(View.VISIBLE);
                mRlVideo.setVisibility(View.GONE);
            }
        });

        IvAdd=findViewById(R.id.iv_add);
        tvBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        IvAdd.setOnClickListener(this);
        ntb.setTitleText("发布动态");
    }

    @Override
    public void onClick(View view) {
        // The add check stands apart from the back/save chain; iv_add matches neither id below, so
        // nothing else runs for it.
        if(view.getId()==R.id.iv_add){
            choosePhoto();
        }
        if(view.getId()==R.id.tv_back){
            finish();
        }else if(view.getId()==R.id.tv_save){
            String content=etContent.getText().toString().trim();
            String title=etTitle.getText().toString().trim();
            String url=etUrl.getText().toString().trim();
            // Fields are trimmed first, so whitespace-only input counts as empty.
            if(TextUtils.isEmpty(content)||TextUtils.isEmpty(title)||TextUtils.isEmpty(url)||list==null){
                showToastWithImg("请填写完整",R.drawable.ic_warn);
                return;
            }
            // The listener receives the data. The result intent carries no extras, only the target
            // class. A screen opened by startAction has neither.
            if (mListener != null) mListener.OnComplete(content,title,url,list);
            Intent intent=clz == null ? new Intent() : new Intent(CirclePublishUrlActivity.this, clz);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * 选择图片
     *
     */
    private void choosePhoto() {
        // Single-image picker with a camera entry, styled with the app's main color.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 使用沉浸式状态栏
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("图片")
                .needCamera(true)
                .maxNum(MaxPhoto)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result from another request code, leaves list and the preview
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            list = data.getStringArrayListExtra(ImgSelActivity.INTENT_RESULT);

            IvAdd.setVisibility(View.GONE);
            mRlVideo.setVisibility(View.VISIBLE);

            // Previews the first path; with MaxPhoto at one, that is the only path.
            ImageLoaderUtils.display(this,mImg,list.get(0));

        }
    }
    /**
     * Receives the validated fields and image paths when save succeeds.
     */
    public interface OnCompleteListener{
        void OnComplete(String content, String title,String url,List<String> list);

    }
}
