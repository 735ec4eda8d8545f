/*
 * Shows course beans as rows of weekday, time and course name, inflated with the Context given to
 * the constructor. setData replaces the list and redraws every row. A tap reports the bound
 * position and the course bean to the listener.
 */
package cn.com.belmerio.appui.jyhd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belmerio.appui.R;
import cn.com.belmerio.appui.jyhd.base.SyllabusDTO;
import cn.com.belmerio.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * The lessons of the schedule, a day, a time and a course a row.
 */
public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.CourseHolder> {
    private Context context;
    private List<SyllabusDTO.CourselistBean> list;
    private OnRecyclerViewItemClickListener listener;

    public SyllabusAdapter(Context context, List<SyllabusDTO.CourselistBean> list, OnRecyclerViewItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Keeps the given reference; a null list is allowed and yields zero rows through getItemCount.
     */
    public void setData(List<SyllabusDTO.CourselistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.syllabus_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, final int position) {
        // Captured as final so the click handler reports the bean that was bound here, not
        // whatever the list holds at that index later.
        final SyllabusDTO.CourselistBean course = list.get(position);
        holder.kc_week.setText(course.getWeekday());
        holder.kc_time.setText(course.getCourseTime());
        holder.kc_name.setText(course.getCourseName());
        // A new listener is set on each bind, replacing the one left from the row this holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClickListener(position, course);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        TextView kc_week, kc_time, kc_name;

        CourseHolder(View itemView) {
            super(itemView);
            kc_week = (TextView) itemView.findViewById(R.id.kc_week);
            kc_time = (TextView) itemView.findViewById(R.id.kc_time);
            kc_name = (TextView) itemView.findViewById(R.id.kc_name);
        }
    }
}
