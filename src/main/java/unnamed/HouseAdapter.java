/*
 * Backs a grid of building names for SwitchStoreActivity, with one SchoolHouse per cell. The cell
 * at selectedIndex gets one text color and the other cells get another. HouseClickListener sets
 * the selection and invalidates the adapter to redraw the grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.business.SchoolHouse;

import java.util.List;

public class HouseAdapter extends BaseAdapter {
	final SwitchStoreActivity activity;
    private Context context;
    private List<SchoolHouse> houses;
    /**
     * Starts at 0, so the first building is highlighted until a click changes it.
     */
    private int selectedIndex;
    private LayoutInflater inflater;

    public HouseAdapter(SwitchStoreActivity activity, Context context, List houses) {
    	super();
    	this.activity = activity;
        this.context = context;
        this.houses = houses;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public Object getItem(int p) {
        return getHouse(p);
    }
    
	@Override
	public int getCount() {
		// A null houses list counts as empty, so the grid can be attached before any buildings
		// arrive. getView and getHouse still need a list.
		if(this.houses == null) {
			return 0;
		} else {
			return houses.size();
		}
	}
	
	public SchoolHouse getHouse(int p) {
		return houses.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}
	
	public void setSelected(int p) {
        selectedIndex = p;
    }

	public View getView(int p, View view, ViewGroup parent) {
	    HouseViewHolder holder;

	    if(view == null) {
	        view = inflater.inflate(R.layout.sc_hot_city_gridview_item, null);

	        holder = new HouseViewHolder(this);
	        holder.label = (TextView) view.findViewById(R.id.main_label);
	        
	        view.setTag(holder);
	    }else
	    {
	        holder = (HouseViewHolder) view.getTag();
	    }
	    holder.label.setText(houses.get(p).getName());
	    // The color is reset on every bind, because a recycled cell may keep the highlight of
	    // another position.
	    if (selectedIndex == p) {
	        holder.label.setTextColor(0xffedbf1e);
	    } else {
	        holder.label.setTextColor(0xff505050);
	    }
	    
	    return view;
	}
}
