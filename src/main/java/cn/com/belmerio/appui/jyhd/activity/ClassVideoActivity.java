/*
 * Plays a camera stream fullscreen through Vitamio, with a custom controller that shows the clock,
 * battery level and camera description. A background thread runs ifTime about once a second. Each
 * pass posts the current time and, during its first three passes, starts playback if the video is
 * not playing. It also closes the screen when the current time is outside every allowed viewing
 * window. A Timer pauses playback every ten minutes, and a battery receiver posts charge
 * percentages. These all send messages to mHandler, which updates the UI on the main thread.
 * onDestroy cancels the timer, ends the loops by clearing ifTime, and unregisters the receiver.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.ClassVideoListDTO;
import cn.com.belmerio.appui.jyhd.utils.MyMediaController;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClassVideoActivity extends BaseActivity implements Runnable {
    private Uri uri;

    private VideoView mVideoView;

    private MyMediaController myMediaController;
    String path1 = "http://video.example/m3u8/live/tv_bj_203.m3u8"; //视频源
    String path2 = "http://video.example/m3u8/liveshow/tv_xt_10.m3u8";
    String path3 = "http://live.example/live/tv_204.m3u8";
    String path = "http://movie.example/flv/other/2014/06/20-2.flv";
    /**
     * Volatile because the background loops read it while onDestroy on the main thread writes
     * false to end them.
     */
    private volatile boolean ifTime = true;//是否计时
    /**
     * Cleared on the third pass of ifTime or when the ten-minute pause fires; after that the loop
     * no longer restarts playback.
     */
    private boolean ifStart = true;//是否自动开始播放
    /**
     * Counts passes of ifTime; only the value 3 is acted on, and since it keeps growing the check
     * fires once.
     */
    private int num = 0;

    private ClassVideoListDTO.CameraListBean dto;
    TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the launching intent to carry extras with a "DTO" entry; without them this line
        // throws.
        dto = (ClassVideoListDTO.CameraListBean) getIntent().getExtras().getSerializable("DTO");
        //去除电池，信号栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 视频解码器
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_class_video);

        // 获取视频路径
        uri = Uri.parse(dto.getCameraNo());
        // 控件 初始化
        mVideoView = (VideoView) findViewById(R.id.surface_view);

        String title = dto.getCameraDes();

        myMediaController = new MyMediaController(this, mVideoView, this,title);
        // 控制器
        mVideoView.setMediaController(myMediaController);
        mVideoView.setVideoQuality(16);//设置画质，以达到全屏
        // 默认5000ms后控制栏隐藏
        myMediaController.show(5000);

        // 获取焦点
        mVideoView.requestFocus();
        // 设置视频文件名称
        myMediaController.setFileName(dto.getCameraDes());
        mVideoView.setVideoURI(uri);

        // Receiver, polling thread and timer all start after the video view and controller exist,
        // since their messages use both.
        registerBroadcastReceiver();
        new Thread(this).start();
        dingShi();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (ifTime){
                }
            }
        }).start();

    }

    Timer timer = new Timer();

    /**
     * 定时器
     */
    public void dingShi(){
        task = new TimerTask() {
            @Override
            public void run() {
                // what 3 matches the pause case in mHandler.
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        };
        // First pause comes 600000 ms (ten minutes) after start, then again every ten minutes.
        timer.schedule(task, 600000, 600000); // 10分钟
    }

    // 横竖屏切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mVideoView!= null)
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer cancel stops further pauses; clearing ifTime lets each loop exit after its current
        // pass, which may still be sleeping for up to a second.
        timer.cancel();
        ifTime = false;
        num = 0;
        Log.d("AppDebug", "时间销毁");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is caught here.
        try{
            unregisterReceiver(batteryBroadcastReceiver);
        }catch (IllegalArgumentException e){}
    }

    /**
     * Message codes: TIME 0 and BATTERY 1 carry text for the controller, the literal 3 pauses
     * playback, and LIMIT 4 closes the screen with the text in obj.
     */
    private static final int TIME = 0x000;
    private static final int BATTERY = 0x001;
    private static final int LIMIT = 4;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME: {
                    myMediaController.setTime(msg.obj.toString());
                }
                break;

                case BATTERY: {
                    myMediaController.setBattery(msg.obj.toString());
                }
                break;
                case 3: {
                    mVideoView.pause();
                    ifStart = false;
                    ToastUtils.getInstance().show("视频放太久，您需要歇一会！");
                }
                break;
                case LIMIT:{
                    // The screen closes first, and the toast then shows the reason.
                    finish();
                    ToastUtils.getInstance().show(msg.obj.toString());
                }
                break;

            }
        }
    };

    /**
     * 注册广播接收器，用于接收电池信息
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryBroadcastReceiver, intentFilter);
    }

    /**
     * 电池广播接收器
     */
    private BroadcastReceiver batteryBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Defaults of 0 and 100 give "0" when the extras are absent; for example level 45
                // with scale 50 gives (45*100)/50 = 90.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                Message msg = new Message();
                msg.obj = "" + (level * 100) / scale;
                msg.what = BATTERY;
                mHandler.sendMessage(msg);
            }
        }
    };

    @Override
    public void run() {
        // Each ifTime pass ends in a one-second sleep, so this loop runs about once a second until
        // ifTime is false.
        while (ifTime) {
            ifTime();
        }
    }

    // 时间限制
    public void ifTime(){
        boolean flag = false;
        // 24-hour HH:mm text is what the controller shows as the clock.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String time = sdf.format(new Date());
        Message msgs = new Message();
        msgs.obj = time;
        msgs.what = TIME;
        Log.d("--------", "989");
        mHandler.sendMessage(msgs);
        num++;
        // Playback is started on the UI thread; because num reaches 3 on the third pass and every
        // branch then clears ifStart, a start is tried on at most three passes, for example passes
        // 1 to 3 if the stream has not begun playing.
        if(ifStart){
            if(!mVideoView.isPlaying()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.start();
                    }
                });
                if(num == 3){
                    ifStart = false;
                }
            }else {
                if(num == 3){
                    ifStart = false;
                }
            }
        }else {
            if(num == 3){
                ifStart = false;
            }
        }

        //只允许在指定时间段内观看

        int shi = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int fen = Calendar.getInstance().get(Calendar.MINUTE);

        // An empty time list means no restriction and the check is skipped.
        if(dto.getCameraTimeList().size() != 0){
            for (int i = 0; i < dto.getCameraTimeList().size(); i++) {
                // Times become seconds since midnight, and a window is half-open; for example 8:30
                // to 11:00 is 30600 to 39600, so 10:15 (36900) is allowed and 11:00 itself is not.
                // A window whose end is not after its begin matches no time.
                int beginToMiao = dto.getCameraTimeList().get(i).getBeginHour()*3600 + dto.getCameraTimeList().get(i).getBeginMinute()*60;
                int endToMiao = dto.getCameraTimeList().get(i).getEndHour()*3600 + dto.getCameraTimeList().get(i).getEndMinute()*60;
                int dang = shi*3600 + fen*60;
                if (dang >= beginToMiao && dang < endToMiao) {
                    Log.d("--------", "不受限制的视频播放时间！");
                    flag = true;
                    break;
                }else {
                    flag = false;
                }
            }
            // When no window matches, LIMIT is sent on every pass until onDestroy stops the loop.
            if(!flag){
                Message msg = new Message();
                msg.obj = "该时段无法观看视频！";
                msg.what = LIMIT;
                mHandler.sendMessage(msg);
            }
        }

        Log.d("-------","12121212");

        try {
            // Sets the pace of the clock updates and of the time-window checks.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
