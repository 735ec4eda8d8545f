/*
 * Edits the parent's contact details: the current record arrives as a serializable extra, phone,
 * email and relationship are shown, and onOk validates them before posting to the server. The
 * relationship is picked from the fixed gxl list through gxDialog, which keeps the gx id in step
 * with the shown text. Phone and email must be non-empty and then pass isMobileNum and isEmail in
 * that order; only then is the progress dialog shown and the request sent. An ok status closes the
 * screen and sets MyInformationActivity.gg.
 */
package cn.com.belmerio.appui.jyhd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belmerio.appui.DemoApplication;
import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.activity.BaseActivity;
import cn.com.belmerio.appui.jyhd.base.MyInformationDTO;
import cn.com.belmerio.appui.jyhd.base.PostOkDTO;
import cn.com.belmerio.appui.jyhd.http.Connector;
import cn.com.belmerio.appui.jyhd.utils.MyProgressDialog;
import cn.com.belmerio.appui.jyhd.utils.ToastUtils;
import cn.com.belmerio.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 *
 * 说明: 修改家长信息
 *
 *
 */

public class ChangeMyInformationActivity extends BaseActivity {
    private TextView user_username_xg;
    private EditText yx_ed,dh_ed,gx_ed;
    /**
     * This is the relationship id that is sent: the gxl index plus one, so 父亲 is 1 and 其他 is 7. It
     * starts from the relationship shown in gx_ed, and a pick in gxDialog changes it.
     */
    private int gx=1;
    private MyInformationDTO.MyuserinfoBean myuserinfoBean;
    private final String[] gxl = new String[]{"父亲","母亲","爷爷","奶奶","姥爷","姥姥","其他"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_my_information);
        // viewInit reads myuserinfoBean, so it must be set first; the caller has to put a
        // MyuserinfoBean under INFO.
        myuserinfoBean= (MyInformationDTO.MyuserinfoBean) getIntent().getExtras().getSerializable("INFO");
        viewInit();
    }
    private void  viewInit(){
        user_username_xg= (TextView) findViewById(R.id.user_username_yh);
        yx_ed= (EditText) findViewById(R.id.yx_ed);
        dh_ed= (EditText) findViewById(R.id.dh_ed);
        gx_ed= (EditText) findViewById(R.id.gx_ed);
        user_username_xg.setText(myuserinfoBean.getNickname());
        if(myuserinfoBean.getRelationship()!=null){
            gx_ed.setText(myuserinfoBean.getRelationship());
            // Text not found in gxl makes indexOf return -1, so gx becomes 0; a null relationship
            // leaves gx at its default of 1.
            gx=Arrays.asList(gxl).indexOf(myuserinfoBean.getRelationship())+1;
        }
        if(myuserinfoBean.getPhone()!=null){
            dh_ed.setText(myuserinfoBean.getPhone().toString());
        }
        if(myuserinfoBean.getEmail()!=null){
            yx_ed.setText(myuserinfoBean.getEmail().toString());
        }
        gx_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gxDialog();
            }
        });
    }
    public  void  gxDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您与宝宝的关系：");
        builder.setItems(gxl, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(which);
                gx=which+1;
                gx_ed.setText(gxl[which]);
            }
        });
        builder.show();
    }
    public  void  onOk(View v){
        boolean xx;
        // xx is true only when both email and phone hold text.
        if(yx_ed.getText().toString().equals("")||dh_ed.getText().toString().equals("")){
            xx=false;
        }else{
            xx=true;
        }
        if(xx){
            // The format checks run in order, so a bad phone is reported even when the email is
            // also wrong.
            if(!isMobileNum(dh_ed.getText().toString())){
                Toast.makeText(ChangeMyInformationActivity.this,"手机或电话输入不正确！",Toast.LENGTH_LONG).show();
            }else if(!isEmail(yx_ed.getText().toString())) {
                Toast.makeText(ChangeMyInformationActivity.this,"邮箱地址不正确！",Toast.LENGTH_LONG).show();
            }else{
                // nickname and childid come from UserInfoUtils, not from the passed record, and
                // relationshipid sends gx rather than the shown text.
                Map<String,String> param=new HashMap<>();
                param.put("username", DemoApplication.getInstance().getUserName());
                param.put("childid",UserInfoUtils.getInstance().getUserChild().getChildid()+"");
                param.put("nickname",UserInfoUtils.getInstance().getUserNick());
                param.put("relationshipid",gx+"");
                param.put("email",yx_ed.getText().toString());
                param.put("phone",dh_ed.getText().toString());
                MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
                LK_OkHttpUtil.getOkHttpUtil().post(Connector.MODIFYPARENTINFORMATION, param,PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                    @Override
                    public void onSuccess(Object o, int code) {
                        PostOkDTO ok= (PostOkDTO) o;
                        // Any other status keeps the screen open and shows the server's
                        // description; all three callbacks dismiss the progress dialog.
                        if(ok.getStatus().equals("ok")){
                            finish();
                            MyInformationActivity.gg=true;
                                //更新数据
                        }
                        else{
                            ToastUtils.getInstance().show(ok.getDescription().toString());
                        }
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
            }
        }else{
            // Phone is checked before email, so only one message shows when both are empty.
            if(dh_ed.getText().toString().isEmpty()){
                Toast.makeText(ChangeMyInformationActivity.this,"电话不能为空！",Toast.LENGTH_LONG).show();
            }else if(yx_ed.getText().toString().isEmpty()){
                Toast.makeText(ChangeMyInformationActivity.this,"邮箱不能为空！",Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Any string of exactly 11 characters passes; for other lengths the result turns on the first
     * character's code, and charAt(0) would throw on an empty string, which onOk rules out before
     * calling.
     */
    public static boolean isMobileNum(String mobiles){
        return mobiles.length() == 11 || mobiles.charAt(0) + '\0' ==1;
    }
    public static boolean isEmail(String email){
        // Null and empty input return false before the pattern is built.
        if (null==email || "".equals(email)) return false;
        Pattern p =Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//复杂匹配
        Matcher m = p.matcher(email);
        // matches() needs the whole string to fit: word parts joined by -, + or ., then @, then a
        // host that must contain at least one dot-led word, so a single word after @ with no dot
        // fails.
        return m.matches();
    }
}
