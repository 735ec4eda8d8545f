/*
 * Shows a list of symptom strings as text items, one TextView each, for the sideways symptom list
 * in a check row.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belmerio.appui.R;

import java.util.List;

/**
 * The symptoms found at a health check, in a row.
 */
public class JiaZhangChenJianZZAdapter extends RecyclerView.Adapter<JiaZhangChenJianZZAdapter.SymptomHolder> {
    private Activity activity;
    /**
     * Must not be null, since getItemCount calls size on it directly; JiaZhangChenJianAdapter
     * creates this adapter only when the symptom list is non-null.
     */
    private List<String> list;

    public JiaZhangChenJianZZAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public SymptomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SymptomHolder(activity.getLayoutInflater().inflate(R.layout.jz_tj_symptom_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SymptomHolder holder, int position) {
        // The text is replaced on every bind, so a reused holder keeps no earlier symptom.
        holder.tj_symptom.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SymptomHolder extends RecyclerView.ViewHolder {
        TextView tj_symptom;

        SymptomHolder(View itemView) {
            super(itemView);
            tj_symptom = (TextView) itemView.findViewById(R.id.tj_symptom);
        }
    }
}
