/*
 * Keeps the three views of a row, found by id once: the check mark, the logo and the name, which
 * ZhiFuFangShiAdapter sets on every bind.
 */
package cn.com.belmerio.appui.jyhd.zhifu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

//我的类型
class MyZhiFuFangShiViewHolder extends RecyclerView.ViewHolder {


    ImageView select_zhi_fu; //选中
    ImageView zhi_fu_logo; //类型
    TextView zhi_fu_name; // 名称


    public MyZhiFuFangShiViewHolder(View view) {
        super(view);
        select_zhi_fu = (ImageView) view.findViewById(R.id.select_zhi_fu);
        zhi_fu_logo = (ImageView) view.findViewById(R.id.zhi_fu_logo);
        zhi_fu_name = (TextView) view.findViewById(R.id.zhi_fu_name);


    }
}
