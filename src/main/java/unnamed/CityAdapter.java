/*
 * Backs a grid of city names for SwitchCollegeActivity, with one City per cell. The cell at
 * selectedIndex is drawn in one text color and all other cells in another. CityClickListener calls
 * setSelected and then invalidates the adapter so the cells are redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.bean.business.City;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	final SwitchCollegeActivity activity;
    private Context context;
    private List<City> cities;
    /**
     * Starts at 0, so the first city is highlighted before any click. setSelected does no range
     * check.
     */
    private int selectedIndex;
    private LayoutInflater inflater;

    public CityAdapter(SwitchCollegeActivity activity, Context context, List cities) {
    	super();
    	this.activity = activity;
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }
    
    public Object getItem(int p) {
        return getCity(p);
    }

    public void setSelected(int p) {
        selectedIndex = p;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    public City getCity(int p) {
        return cities.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }
    
    /**
     * A recycled cell keeps its CityViewHolder in the view tag, so findViewById runs only when a
     * cell is first inflated.
     */
    public View getView(int p, View view, ViewGroup parent) {
        CityViewHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.sc_hot_city_gridview_item, null);

            holder = new CityViewHolder(this);
            holder.label = (TextView) view.findViewById(R.id.main_label);
            
            view.setTag(holder);
        }else
        {
            holder = (CityViewHolder) view.getTag();
        }


        holder.label.setText(cities.get(p).getName());
        // The color is set on every call, not only on inflation, because a recycled cell may still
        // carry the highlight of another position.
        if (selectedIndex == p) {
            holder.label.setTextColor(0xffedbf1e);
        } else {
            holder.label.setTextColor(0xff505050);
        }

        return view;
    }
}
