/*
 * Lets the user pick, crop and compress one image as the new avatar, then upload it. onCreate
 * shows the current avatar, and xiugai opens the picture selector. The selector's result arrives
 * in onActivityResult, which fills selectList and previews the compressed image. onUp sends the
 * first selection together with the kgId and userId values and reports percent progress in the
 * dialog. A successful upload stores the returned image URL, sets MyInformationActivity.gg and
 * closes the screen; the selector's cache files are deleted when the screen is destroyed.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.PostOkDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.ImageNormal;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;

/**
 * 头像上传更新
 */
public class UploadAvatarActivity extends BaseActivity {

    private ImageView avatar_img;

    /**
     * Holds the selector's result, of which only the first entry is used. It is emptied when a
     * pick is not completed, and onUp then reports that the avatar was not changed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_avatar);
        avatar_img = (ImageView) findViewById(R.id.avatar_img);

        // Shows the stored avatar URL; a picked image is shown later through the same call with a
        // first argument of 1.
        UserInfoUtils.getInstance().setImage(0, avatar_img, UserInfoUtils.getInstance().getUserAvatar(), ImageShowType.NORMAL);
    }

    public void xiugai(View v) {
        // Limits the pick to exactly one image with crop and Luban compression, so
        // getCompressPath() on the result points at the file that httpUp sends. The result comes
        // back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(UploadAvatarActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    public void onUp(View view) {
        httpUp();

    }

    private void httpUp() {

        // The dialog is shown before the selection is checked, so both the upload callbacks and
        // the empty branch have to dismiss it.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujushangchuan), this);

        Map<String, Object> map = new HashMap<>();
        // The ids are sent as strings by prefixing an empty string.
        map.put("kgId", "" + UserInfoUtils.getInstance().getUserKgId());
        map.put("userId", "" + UserInfoUtils.getInstance().getUserID());

        if (selectList.size() != 0) {

            // The compressed path of the first selected image, passed through
            // ImageNormal.getImgFile, becomes the file part of the form.
            File file = new File(ImageNormal.getImgFile(selectList.get(0).getCompressPath()));
            map.put("file", file);

            Log.d("----------", "头像url地址：" + Connector.AVATARUP);

            LK_OkHttpUtil.getOkHttpUtil().upLoad(Connector.AVATARUP, map, PostOkDTO.class, new UIProgressListener() {

                @Override
                public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                    // Integer percent: 250 of 1000 bytes gives 100*250/1000 = 25. The long
                    // division truncates, so 999 of 1000 shows 99 until the last bytes are sent.
                    MyProgressDialog.getInstance().setMessage(getResources().getString(R.string.shujushangchuan) + "   " + (100 * currentBytes) / contentLength + " % ");
                }

                @Override
                public void onUIStart(long currentBytes, long totalBytes, boolean networkSpeed) {
                }

                @Override
                public void onUIFinish(long currentBytes, long totalBytes, boolean networkSpeed) {
                }
            }, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    PostOkDTO callbackDTO = (PostOkDTO) o;
                    if (callbackDTO.getStatus().equals("ok")) {
                        ToastUtils.getInstance().show("上传成功");

                        // Saves the URL returned by the server, not the local file path, as the
                        // user's avatar.
                        UserInfoUtils.getInstance().upAvatar(callbackDTO.getImageUrl());

                        MyInformationActivity.gg = true;

                        UploadAvatarActivity.this.finish();

                    } else {
                        ToastUtils.getInstance().show("错误：" + callbackDTO.getDescription());
                    }
                    // Runs in both outcomes; on success finish() has already been requested, but
                    // the dialog is still closed here.
                    MyProgressDialog.getInstance().dismiss();
                }

                @Override
                public void onError(int code, Exception e) {
                    ToastUtils.getInstance().show("错误提示：" + code);
                    MyProgressDialog.getInstance().dismiss();
                }

                @Override
                public void onFailure(IOException e) {
                    ToastUtils.getInstance().show("网络出现问题");
                    MyProgressDialog.getInstance().dismiss();
                }
            });
        } else {
            ToastUtils.getInstance().show("您还没有更换头像！");
            MyProgressDialog.getInstance().dismiss();
        }
    }

    public void selectPicFromLocal() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {

            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 121);
    }

    @Override
    protected void onDestroy() {
        //清除缓存图片
        PictureFileUtils.deleteCacheDirFile(this);
        // The selector's cache is deleted before super.onDestroy, at a point where the compressed
        // file is no longer needed for an upload.
        super.onDestroy();
    }

    public static String getPhotopath() {
        //获取sdcard目录
        String path = Environment.getExternalStorageDirectory() + "/hylk/pzsctp/";

        String fileName = "";
        System.out.println( fileName);
        // Returns only the directory under external storage; no file name is appended.
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the selector, clears the
        // previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList.size() != 0) {
                        // Previews the compressed file locally; nothing is uploaded until onUp.
                        UserInfoUtils.getInstance().setImage(1, avatar_img, selectList.get(0).getCompressPath(), ImageShowType.NORMAL);
                    }
                    break;
            }
        } else {

            selectList.clear();
        }
        // Runs for every result so that a dialog left showing is closed.
        MyProgressDialog.getInstance().dismiss();
    }
}
