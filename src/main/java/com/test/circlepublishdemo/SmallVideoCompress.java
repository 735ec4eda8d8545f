/*
 * Runs a local video compressor behind a lazily created shared instance. The constructor sets the
 * library's video cache folder under DCIM and initializes the library. execCommand builds a
 * compression config for one file, then on a new thread posts a progress dialog, runs the blocking
 * compression, and posts again to hide the dialog, deliver the output path and clear the shared
 * instance. The dialog uses whatever context the instance holds when it first shows.
 */
package com.test.circlepublishdemo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;

import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.Log;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.BaseMediaBitrateConfig;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;


public class SmallVideoCompress {
    public Context context;
    private static SmallVideoCompress instance;
    /**
     * Created when the class loads and bound to that thread's looper. Dialog and callback work is
     * posted through it.
     */
    private static final Handler handler = new Handler();
    /**
     * Built on the first showProgress and then reused. Because instance is cleared after each
     * compression, the next getInstance builds a new object with a new dialog.
     */
    private ProgressDialog mProgressDialog;


    public interface OnCompleteListener{
        void OnComplete(String path);
    }
    public SmallVideoCompress(Context context) {
        this.context=context;
        initSmallVideo();
    }

    /**
     * DCL 懒加载单例模式
     * @return
     */
    public static SmallVideoCompress getInstance(Context context){
        if (instance==null){
            synchronized (SmallVideoCompress.class){
                if (instance==null){
                    instance=new SmallVideoCompress(context);
                }
            }
        }
        // The progress dialog shows on the screen that asks now.
        instance.context=context;
        return instance;
    }



    public void initSmallVideo() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When DeviceUtils.isZte() is true and DCIM does not exist, the cache path swaps /sdcard/
        // for /sdcard-ext/; all other cases use DCIM plus /hylkCircle/.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/hylkCircle/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/")
                        + "/hylkCircle/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcim + "/hylkCircle/");
        }
        JianXiCamera.initialize(false, null);
    }
    public void execCommand(String VideoPath, OnCompleteListener onCompleteListener) {
        //自动计算码率的模式
        BaseMediaBitrateConfig compressMode = new AutoVBRMode(30);

//设置视频编码质量
        compressMode.setVelocity("superfast");

//设置配置实体bean
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        // The config is built before the thread starts and captured by it.
        LocalMediaConfig config = buidler
                .setVideoPath(VideoPath)
                .captureThumbnailsTime(1)
                .doH264Compress(compressMode)
                .setFramerate(0)//这样可以确保输出的视频帧率不变
                .setScale(1f)//分辨率大小输出位一比一还原,
                .build();
        // Compression blocks, so it runs on its own thread, while dialog changes are posted to
        // handler before and after it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A theme of -1 selects the plain ProgressDialog constructor.
                        showProgress("","压缩中，过程较慢请稍候...",-1);
                    }
                });

                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        onCompleteListener.OnComplete(onlyCompressOverBean.getVideoPath());
                        // The log lines below run on the worker thread and may print before or
                        // after this posted task.
                        instance=null;
                    }
                });
                Log.d("demo----","压缩后视频Path: "+onlyCompressOverBean.getVideoPath()+"  大小: "+getFileSize(onlyCompressOverBean.getVideoPath()));
                Log.d("demo----","压缩后缩略图Path: "+onlyCompressOverBean.getPicPath());
            }
        }).start();

    }


    /**
     * 获取指定文件大小
     *
     * @param path
     * @return
     */
    private static String getFileSize(String path) {
        File file=new File(path);
        long size = 0;
        if (file.exists()){
            size = file.length();
        }else{
            return "0 MB";
        }
        double bb=size/1024f/1024f;
        return String.format("%.1f", bb) + "MB";

    }

    /**
     * Only a theme above zero picks a themed dialog. Style settings are applied once, at creation;
     * an empty title leaves any earlier title in place.
     */
    private void showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(context, theme);
            } else {
                mProgressDialog = new ProgressDialog(context);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        if (!StringUtils.isEmpty(title))
            mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }
    /**
     * Does nothing if the dialog was never created.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
