/*
 * List adapter over the schools shown in SearchSchoolActivity. It draws each school's name in a
 * recycled cell and marks one selected row by its text color. SchoolItemClickListener sets the
 * selected position and invalidates the list so the visible rows are redrawn with the new colors,
 * and it reads the schools back through getSchools.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.SearchSchoolActivity;
import com.gl.toll.app.bean.business.School;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    final SearchSchoolActivity activity;
    private Context context;
    private List<School> schools;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;

    /**
     * The list is kept by reference, not copied, and each element is cast to School when a row is
     * drawn.
     */
    public SchoolAdapter(SearchSchoolActivity activity, Context context, List schools) {
        super();
        this.activity = activity;
        this.context = context;
        this.schools = schools;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<School> getSchools() {
        return schools;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int i) {
        return getSchool(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    public School getSchool(int i) {
        return schools.get(i);
    }

    @Override
    public View getView(int i, View cView, ViewGroup vg) {
        SchoolViewHolder holder = null;
        // A new cell gets a holder cached in its tag and a recycled cell reuses it, so
        // findViewById runs once per cell.
        if (cView == null) {
            cView = inflater.inflate(R.layout.cell_school, null);
            holder = new SchoolViewHolder(this);
            holder.nameView = ((TextView) cView.findViewById(R.id.school_name));
            cView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) cView.getTag();
        }
        // Padding, gravity and color are set on every bind, recycled or not, so nothing from an
        // earlier row carries over.
        holder.nameView.setPadding(30, 0, 0, 0);
        holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.nameView.setText(schools.get(i).getName());
        if (selectedPosition == i) {
            holder.nameView.setTextColor(Color.rgb(237, 191, 30));
        } else {
            holder.nameView.setTextColor(Color.rgb(80, 80, 80));
        }

        return cView;
    }

}
