/*
 * Shows each meal as a row with its name and one small text view per dish, added into the row's
 * AutoWrapView.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.RecipesListDTO;

import java.util.List;

/**
 * The meals of the recipes, each with its dishes in rows that wrap.
 */
public class RecipesListAdapter extends RecyclerView.Adapter<MyRecipesViewHolder> {
    private Activity activity;
    private List<RecipesListDTO.DailylDishListBean> list;

    public RecipesListAdapter(Activity activity, List<RecipesListDTO.DailylDishListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyRecipesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyRecipesViewHolder(activity.getLayoutInflater().inflate(R.layout.recipes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyRecipesViewHolder holder, int position) {
        holder.tv_cname.setText(list.get(position).getMealName());
        // Holders are reused between meals, so the old dish views are removed before this meal's
        // dishes go in; without it the dishes of earlier rows would pile up.
        holder.my_auto_view_sp.removeAllViews();
        for (String dish : list.get(position).getDishList()) {
            // Inflated with the wrap view as parent but not attached, so the dish layout gets that
            // view's layout params before addView places it.
            TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.recipes_dish, holder.my_auto_view_sp, false);
            view.setText(dish);
            holder.my_auto_view_sp.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
