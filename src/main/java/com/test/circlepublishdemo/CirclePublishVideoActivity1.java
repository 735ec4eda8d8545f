/*
 * Screen for posting text with one picked video, which is compressed before it is returned.
 * Tapping the add icon opens a gallery in video mode. onActivityResult keeps the picked media in
 * selectList and takes videoPath from the first item, then show fills the preview and
 * refreshCurrentPath fills the path and command labels. Save requires a non-empty videoPath and
 * runs SmallVideoCompress. Its callback passes the content and the compressed path to the static
 * listener, sets RESULT_OK and finishes. The static clz and mListener are set by
 * startActionForResult and shared by all instances.
 */
package com.test.circlepublishdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.test.circlepublishdemo.videocompress.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CirclePublishVideoActivity1 extends BaseActivity implements View.OnClickListener {
    public static Class clz;
    public static OnCompleteListener mListener;
    /**
     * Read once, when the class loads.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String BASE_UPLOAD_VIDEO_PATH = SD_PATH + "/Demo/Media/Video/";
    /**
     * An empty string means no video is picked. Save checks it, and the delete button resets it.
     */
    String videoPath = "";
    NormalTitleBar ntb;
    TextView tvBack;
    TextView tvSave;
    EditText etContent;
    RelativeLayout mRlVideo;
    LinearLayout ll_del;
    TextView tv_duration;
    ImageView mImg;
    private ImageView mIvAdd;
    //选择类型（默认为视频模式）
    private int chooseMode = PictureMimeType.ofVideo();
    /**
     * Starts empty and is replaced by the picker's result. It is passed back through
     * selectionMedia so the picker shows the earlier pick as selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    ProgressBar progressBar;
    private Compressor mCompressor;
    private TextView mTvLib;
    private TextView mTvPath;
    private final String TAG = "demo-------";
    /**
     * Used only in the command text that refreshCurrentPath displays; save takes the compressed
     * file's path from SmallVideoCompress.
     */
    private String currentOutputVideoPath = BASE_UPLOAD_VIDEO_PATH + "out.mp4";
    /*
    -i 输入文件
    -strict -2：以很高的FFmpeg标准，支持MP4编码的AAC音频。
    -vcodec libx264：使用libx264视频来源。或者对视频使用-vcode直接复制（更多自定义）
    -crf 24：该命令使用压缩视频质量，值越低质量越高
    -acodec aac：使用AAC作为音频编解码器以捕获第一个音轨
    -ar 44100：以44.1千赫兹的FFmpeg采样率对音频进行采样
    -ac 2：为FFmpeg提供双声道（左右）
    -b:a 96k：将音频比特率限制为每秒96千比特。 您可以更改以满足您的需求
    -s 640x480：输出处理后视频的分辨率
    -aspect 16：9：设置电影方面。 这更改了输出文件的纵横比
    */
    String fenbianlv = "640x480",cmd="";
    /**
     * Leaves clz and mListener as they are, so values from an earlier startActionForResult call
     * still apply on save.
     */
    public static  void startAction(Context context) {
        Intent intent=new Intent(context, CirclePublishVideoActivity1.class);
        context.startActivity(intent);
    }
    /**
     * Stores the return class and listener before launching because the save callback reads them.
     */
    public static void startActionForResult(Activity context, int requestCode, Class clzz, OnCompleteListener onCompleteListener){
        clz=clzz;
        mListener=onCompleteListener;
        Intent intent=new Intent(context, CirclePublishVideoActivity1.class);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circlepublish_video1;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        SetStatusBarColor();
        progressBar=findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
        ntb=findViewById(R.id.ntb);
        tvBack=findViewById(R.id.tv_back);
        tvSave=findViewById(R.id.tv_save);
        etContent=findViewById(R.id.et_content);
        tvBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ntb.setTitleText("发布动态");
        mRlVideo=findViewById(R.id.item_video);
        mRlVideo.setVisibility(View.GONE);
        mImg=findViewById(R.id.fiv);
        ll_del=findViewById(R.id.ll_del);
        tv_duration=findViewById(R.id.tv_duration);

        mIvAdd=findViewById(R.id.iv_add);
        mIvAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                open();
            }
        });
        // Clearing selectList and videoPath makes save reject until another video is picked.
        ll_del.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                selectList.clear();
                mIvAdd.setVisibility(View.VISIBLE);
                mRlVideo.setVisibility(View.GONE);
                videoPath="";
            }
        });
        // Tapping the preview opens the first selected item in the library's viewer.
        mImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onItemClick(0);
            }
        });

        initLib();
    }
    /**
     * Binds the two labels. It must run before a pick result arrives, because refreshCurrentPath
     * writes to both labels.
     */
    public void initLib() {
        mTvLib = findViewById(R.id.tv_lib);
        mTvPath = findViewById(R.id.tv_path);



    }
    /**
     * Single selection mode returns one item even though maxSelectNum is 9. recordVideoSecond(10)
     * limits camera recordings to 10 seconds.
     */
    public void open() {
        //相册配置
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setOutputCameraPath("/hylk/circle")//自定义相机输出目录
                .openClickSound(true)
                //已经选择的图片
                .selectionMedia(selectList)
                .recordVideoSecond(10)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST is handled; cancelled picks and other request codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.d("demo----path:", media.getPath()+"  大小： "+ FileSizeUtil.getFileSize(media.getPath()));
                    }
                    // videoPath is always the first item's original path, even when show previews
                    // a cut or compressed path.
                    videoPath=selectList.get(0).getPath();
                    show(0);
                    refreshCurrentPath();
                    break;
            }
        }
    }
    /**
     * 点击事件
     *
     * @param position
     */
    public void onItemClick(int position) {
        if (selectList.size() > 0) {

            LocalMedia media = selectList.get(position);

            String pictureType = media.getPictureType();
            // The switch below treats 1 as image, 2 as video and 3 as audio; any other value does
            // nothing.
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            Log.d("demo-----", "type: "+pictureType + "    path: " + media.getPath());
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(CirclePublishVideoActivity1.this).externalPicturePreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(CirclePublishVideoActivity1.this).externalPictureVideo(media.getPath());
                    // After starting playback, shows the file's size as a toast.
                    Toast.makeText(CirclePublishVideoActivity1.this, FileSizeUtil.getFileSize(media.getPath()), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(CirclePublishVideoActivity1.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }
    /**
     * Hides the add icon and fills the preview tile from the selected item: a thumbnail or audio
     * placeholder, plus a duration label.
     */
    public void show(int position) {
        mIvAdd.setVisibility(View.GONE);
        mRlVideo.setVisibility(View.VISIBLE);

        LocalMedia media = selectList.get(position);
        int mimeType = media.getMimeType();
        String path = "";
        // A cut, uncompressed item uses its cut path; any compressed item uses its compress path;
        // otherwise the original path is used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {

            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }

        Log.i("原图地址::", media.getPath());

        int pictureType = PictureMimeType.isPictureType(media.getPictureType());
        if (media.isCut()) {
            Log.i("裁剪地址::", media.getCutPath());
        }
        long duration = media.getDuration();

        // The duration label shows when the type category is 2; audio forces it visible just
        // below.
        tv_duration.setVisibility(pictureType == 2
                ? View.VISIBLE : View.GONE);

        if (mimeType == PictureMimeType.ofAudio()) {

            tv_duration.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.picture_audio);
            StringUtils.modifyTextViewDrawable(tv_duration, drawable, 0);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.video_icon);
            StringUtils.modifyTextViewDrawable(tv_duration, drawable, 0);
        }
        // The duration label's text is set for every type, including when the label is hidden.
        tv_duration.setText(DateUtils.timeParse(duration));
        if (mimeType == PictureMimeType.ofAudio()) {
            mImg.setImageResource(R.drawable.audio_placeholder);
        } else {
            // Skipping both Glide caches means a new file at the same path is loaded fresh rather
            // than served from cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(this)
                    .load(path)
                    .apply(options)
                    .into(mImg);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_back){
            finish();
        }else if(view.getId()==R.id.tv_save){
            String content=etContent.getText().toString().trim();
            // Only the video is required; empty content is allowed and passed on as an empty
            // string.
            if(TextUtils.isEmpty(videoPath)){
                showToastWithImg("请录制小视频!",R.drawable.ic_warn);
                return;
            }
                Log.d(TAG+"视频压缩开始时间",getCurrentTime());
                // execCommand returns at once. Compression runs on a background thread, and this
                // callback runs later through the compressor's handler.
                SmallVideoCompress.getInstance(this).execCommand(videoPath, new SmallVideoCompress.OnCompleteListener() {
                    @Override
                    public void OnComplete(String _videoPath) {
                        Log.d(TAG+"视频压缩完成时间",getCurrentTime());

                        // mTvLib switches from the command text to the compressed file's path and
                        // size.
                        mTvLib.setText(getString(R.string.videopath,
                        _videoPath,
                        FileSizeUtil.getFileSize(_videoPath)));
                        // The listener gets the compressed file's path, not the original picked
                        // path.
                        // A screen opened by startAction has no listener and no return class.
                        if (mListener != null) mListener.OnComplete(content,_videoPath);
                        // With clz set, the result intent names that class; otherwise it is empty.
                        Intent intent=clz == null ? new Intent() : new Intent(CirclePublishVideoActivity1.this, clz);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
        }
    }
    /**
     * Receives the post text and the compressed video's path.
     */
    public interface OnCompleteListener{
        void OnComplete(String content, String videoPath);

    }
    /**
     * Formats the current time for the log lines that mark when compression starts and ends.
     */
    public String getCurrentTime(){
        /* 1.创建 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        /* 2.获取当前时间 */
        Date date = new Date();
        /* 3.时间格式化 */
        String time = sdf.format(date);
        return time;
    }
    /**
     * Shows videoPath with its size, then builds an FFmpeg-style command from videoPath, fenbianlv
     * and currentOutputVideoPath for display only. -y means overwrite the output.
     */
    private void refreshCurrentPath() {
        mTvPath.setText(getString(R.string.videopath, videoPath, FileSizeUtil.getFileSize(videoPath)));
        cmd = "-y -i " + videoPath + " -strict -2 -vcodec libx264 -preset ultrafast " +
                "-crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s "+fenbianlv+" -aspect 16:9 " +
                currentOutputVideoPath;
        mTvLib.setText(cmd);
    }
    /**
     * Plays the given video in the library's viewer and shows its size as a toast.
     */
    private void openFile(String currentOutputVideoPath) {
        PictureSelector.create(this).externalPictureVideo(currentOutputVideoPath);
        Toast.makeText(CirclePublishVideoActivity1.this, FileSizeUtil.getFileSize(currentOutputVideoPath), Toast.LENGTH_SHORT).show();

    }

}
