/*
 * Builds the parent home-screen feature list and opens the screen behind a chosen entry.
 * addAnParents checks one PermissionUtils key per feature and adds a HomeAnsDTO with an icon, a
 * label and a fixed code from 0 to 13. The list therefore holds only granted features, in code
 * order. startParentsActivity maps such a code to an Intent, adding extras for the web, fee and
 * growth entries. The two methods share the context field, which only addAnParents sets.
 */
package cn.com.belmerio.appui.jyhd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.activity.ChildStylesActivity;
import cn.com.belmerio.appui.jyhd.activity.ClassVideoListActivity;
import cn.com.belmerio.appui.jyhd.activity.EvaluatePJActivity;
import cn.com.belmerio.appui.jyhd.activity.ExtracurricularMissionActivity;
import cn.com.belmerio.appui.jyhd.activity.FunctionWebViewActivity;
import cn.com.belmerio.appui.jyhd.activity.JiaZhangChenJianActivity;
import cn.com.belmerio.appui.jyhd.activity.JiaZhangXiaoCheActivity;
import cn.com.belmerio.appui.jyhd.activity.NotificationMessageActivity;
import cn.com.belmerio.appui.jyhd.activity.PatriarchAttendanceActivity;
import cn.com.belmerio.appui.jyhd.activity.RecipesListActivity;
import cn.com.belmerio.appui.jyhd.activity.SyllabusActivity;
import cn.com.belmerio.appui.jyhd.base.HomeAnsDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.zhifu.activity.ZhiFusActivity;

import java.util.ArrayList;
import java.util.List;

public class AnsUtils {
    /**
     * Rebuilt from scratch on each addAnParents call, so a changed permission set shows up on the
     * next call; lists returned earlier are not touched.
     */
    private List<HomeAnsDTO> list;
    private static AnsUtils instance;
    /**
     * Application context, set only in addAnParents and read by cases 8 and 12 of
     * startParentsActivity, so those cases need addAnParents to have run first.
     */
    private Context context;

    public static AnsUtils getInstance() {
        // Creates the instance lazily on first use; no constructor is declared, so the default
        // public one also exists.
        if (instance == null) {
            synchronized (AnsUtils.class) {
                instance = new AnsUtils();
            }
        }
        return instance;
    }

    /**
     * Returns a new list on each call; if no permission key is granted, the list is empty, never
     * null. Each entry's third argument is the code that startParentsActivity switches on.
     */
    public List<HomeAnsDTO> addAnParents() {
        list = new ArrayList<>();
        context = DemoApplication.getInstance().getApplicationContext();
        //通知
        if (PermissionUtils.getInstance().getPermissionView("JZ_Notice")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.notification_tab_bg), context.getResources().getString(R.string.tongzhi), 0));
        }
        //考勤管理
        if (PermissionUtils.getInstance().getPermissionView("JZ_ChildAttendance")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.baby_attendance_tab_bg), context.getResources().getString(R.string.kaoqin), 1));
        }
        //宝宝晨检
        if (PermissionUtils.getInstance().getPermissionView("JZ_ChildBodyCheck")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.chenjian_tab_bg), context.getResources().getString(R.string.tijian), 2));
        }
        //宝宝风采
        if (PermissionUtils.getInstance().getPermissionView("JZ_ClassPicture")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.baby_style_tab_bg), context.getResources().getString(R.string.fengcai), 3));
        }
        //宝宝视频
        if (PermissionUtils.getInstance().getPermissionView("JZ_Video")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.baby_video_tab_bg), context.getResources().getString(R.string.shipin), 4));
        }
        //儿童评价
        if (PermissionUtils.getInstance().getPermissionView("JZ_BehaviorComment")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.baby_evaluate_tab_bg), context.getResources().getString(R.string.youerpingjia), 5));
        }
        //每周食谱
        if (PermissionUtils.getInstance().getPermissionView("JZ_Menu")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.week_recipe_tab_bg), context.getResources().getString(R.string.shipu), 6));
        }
        //每周课程
        if (PermissionUtils.getInstance().getPermissionView("JZ_CourseSchedure")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.course_arrangement_tab_bg), context.getResources().getString(R.string.keche), 7));
        }
        //成长档案
        if (PermissionUtils.getInstance().getPermissionView("JZ_GrowUp")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.health_record_tab_bg), context.getResources().getString(R.string.chengzhang), 8));
        }
        //校车
        if (PermissionUtils.getInstance().getPermissionView("JZ_SchoolBus")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.xiaoche_tab_bg), context.getResources().getString(R.string.xiaoche), 9));
        }
        //缴费
        if (PermissionUtils.getInstance().getPermissionView("JZ_Fee")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.happy_paradise_tab_bg), context.getResources().getString(R.string.jiaofei), 10));
        }
        // Code 11 comes directly after code 10, both fee entries, so when both keys are granted
        // they sit next to each other in the list.
        if (PermissionUtils.getInstance().getPermissionView("JZ_LekangFee")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.online_payment_lk), context.getResources().getString(R.string.lekangjiaofei), 11));
        }
        //乐学乐园
        if (PermissionUtils.getInstance().getPermissionView("JZ_Amusement")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.lexueleyuan_bg), context.getResources().getString(R.string.lxly), 12));
        }
        //课外任务
        if (PermissionUtils.getInstance().getPermissionView("JZ_Homework")) {
            list.add(new HomeAnsDTO(ContextCompat.getDrawable(context,
                    R.drawable.extracurricular_mission_bg), context.getResources().getString(R.string.kewairenwu), 13));
        }
        // The returned list is also kept in the list field until the next call replaces it.
        return list;
    }

    /**
     * pos is a feature code, not a list index. With only JZ_Video and JZ_Menu granted, the list
     * holds codes 4 and 6 at positions 0 and 1, and passing position 0 would open the notification
     * screen. A value outside 0 to 13 matches no case and starts nothing.
     */
    public void startParentsActivity(Activity activity, int pos) {
        switch (pos) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationMessageActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, PatriarchAttendanceActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, JiaZhangChenJianActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, ChildStylesActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, ClassVideoListActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, EvaluatePJActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, RecipesListActivity.class));
                break;
            case 7:
                activity.startActivity(new Intent(activity, SyllabusActivity.class));
                break;
            case 8:
                // The growth record opens in the shared web screen, with the fixed GROUPUPHISTORY
                // address as URL and the growth label as its title.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", Connector.GROUPUPHISTORY)
                        .putExtra("TITLE", context.getResources().getString(R.string.chengzhang))
                        .putExtra("IF_INTRODUCE", 2));
                break;
            case 9:
                activity.startActivity(new Intent(activity, JiaZhangXiaoCheActivity.class));
                break;
            case 10:
                // Codes 10 and 11 both start ZhiFusActivity and differ only in the TYPE extra: 0
                // here and 1 below.
                activity.startActivity(new Intent(activity, ZhiFusActivity.class)
                        .putExtra("TYPE", 0));
                break;
            case 11:
                activity.startActivity(new Intent(activity, ZhiFusActivity.class)
                        .putExtra("TYPE", 1));
                break;
            case 12:
                // The AMUSEMENT address is a format pattern filled with the current user ID from
                // UserInfoUtils, so the URL is built per user at click time.
                activity.startActivity(new Intent(activity, FunctionWebViewActivity.class)
                        .putExtra("URL", String.format(Connector.AMUSEMENT, UserInfoUtils.getInstance().getUserID()))
                        .putExtra("TITLE", context.getResources().getString(R.string.lxly)));
                break;
            case 13:
                // Code 13 is the last one; a code added to addAnParents needs a matching case
                // here, or its entry does nothing.
                activity.startActivity(new Intent(activity, ExtracurricularMissionActivity.class));
                break;
        }
    }
}
