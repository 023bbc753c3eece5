/*
 * Flattens groups of schools, each map keyed by "area" and "college", into one list in which a
 * section row for the area comes before one row per school. fillItems builds the rows, getView
 * inflates a layout chosen by the row type, and section rows report as pinned through
 * SectionAdapter. The two empty hooks let a subclass see the group count and each section row as
 * it is added.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.CityArea;
import com.gl.toll.app.bean.business.School;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollegeAdapter extends ArrayAdapter<CollegeItem> implements
        SectionAdapter {
	private Context context;
    private LayoutInflater inflater;

    public CollegeAdapter(Context context, ArrayList<HashMap<String, Object>> areaGroups, int resource,
            int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.fillItems(areaGroups, false);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
        
    /**
     * Each map must hold a CityArea under "area" and a List of School under "college". rowIndex
     * counts every row across all groups. Example: with groups of two schools and one school, the
     * rows are section 0, schools 1 and 2, section 3 and school 4. The constructor passes false
     * because the adapter starts empty.
     */
    public void fillItems(ArrayList<HashMap<String, Object>> areaGroups, boolean update) {
        if(update) {
            this.clear();
        }
        int rowStartIndex = 0;
        int totalGroupCount = areaGroups.size();
        onGroupsCounted(totalGroupCount);
        for(int i = 0; i < areaGroups.size(); i++) {
            
        		HashMap grouped = areaGroups.get(i);
        		// Section rows get id -1. onRowAdded is called only for these rows, just before
        		// each one is added.
        		CollegeItem newItem = new CollegeItem(CollegeItem.SECTION,((CityArea)(grouped.get("area"))).getName().toString(), -1);
        		newItem.groupIndex = i;
        		newItem.rowIndex = rowStartIndex;
        		onRowAdded(newItem, i);
        		add(newItem);
        		List<School> schoolList=(ArrayList)(grouped.get("college")); 
        		rowStartIndex ++;
        		for(int j = 0; j < schoolList.size();j++)
        		{
        			String schoolName = schoolList.get(j).getName();
        			int schoolId = schoolList.get(j).getId();
        			CollegeItem schoolItem = new CollegeItem(CollegeItem.ITEM, schoolName, schoolId);
        			schoolItem.groupIndex = i;
        			schoolItem.rowIndex = rowStartIndex;
        			add(schoolItem);
        			rowStartIndex ++;
        		}
        	
        }
    }
    
    protected void onGroupsCounted(int totalGroupCount) {

    }

    protected void onRowAdded(CollegeItem newPinnedRow, int rowGroupIndex) {

    }
 
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        CollegeViewHolder holder;
        CollegeItem item = getItem(i);
        // The layout is picked only on inflation. A recycled view still fits, because
        // getItemViewType returns the row type and the list reuses views only within the same
        // type.
        if (view == null) {
        	if (item.type == CollegeItem.SECTION) {
        		view = inflater.inflate(R.layout.switch_school_list_section, null);
        	} else {
        		view = inflater.inflate(R.layout.switch_school_list_item, null);
        	}
            holder = new CollegeViewHolder(this);
            holder.label = (TextView) view.findViewById(R.id.sc_item_name);
            view.setTag(holder);
        } else {
            holder = (CollegeViewHolder) view.getTag();
        }

        holder.label.setText(item.toString());
        return view;
    }

	/**
	 * Must cover both row types, ITEM 0 and SECTION 1, since view types have to lie between 0 and
	 * this count minus one.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int i) {
		return getItem(i).type;
	}
	
    // Section rows (view type 1) are pinned
    @Override
    public boolean isItemPinned(int viewType) {
        return (viewType == CollegeItem.SECTION);
    }
}
