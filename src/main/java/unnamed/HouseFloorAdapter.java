/*
 * Lists HouseFloor entries in ss_dorm_list_item rows, each showing a name and a state label. The
 * label's color depends on whether the floor's state string is "0", while the name always uses the
 * same color as state "0". Rows are reused through a HouseFloorHolder kept in the tag.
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
import com.gl.toll.app.bean.business.HouseFloor;

import java.util.List;

public class HouseFloorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<HouseFloor> floors;
    final SwitchStoreActivity activity;

    /**
     * The raw List is stored unchecked as List<HouseFloor>. It must be non-null, and an element of
     * another type fails only when getView casts it.
     */
    public HouseFloorAdapter(SwitchStoreActivity activity, Context context, List floors) {
        super();
        this.activity = activity;
        this.context = context;
        this.floors = floors;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.floors.size();
    }

    public Object getItem(int position) {
        return this.getFloor(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public HouseFloor getFloor(int position) {
        return this.floors.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HouseFloorHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.ss_dorm_list_item, null);
            holder = new HouseFloorHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.ss_dorm_item_store);
            holder.stateText = (TextView) convertView.findViewById(R.id.ss_dorm_item_store_state);
            convertView.setTag(holder);
        } else {
            holder = (HouseFloorHolder) convertView.getTag();
        }

        HouseFloor floor = this.floors.get(position);
        holder.nameText.setText(floor.getName());
        holder.nameText.setTextColor(-7631989);
        holder.stateText.setText(floor.getState_name());
        // getState must be non-null, since equals is called on it. State "0" gets the same color
        // as the name, and any other value, such as "1", gets the other color.
        if(!floor.getState().equals("0")) {
            holder.stateText.setTextColor(-1196258);
        } else {
            holder.stateText.setTextColor(-7631989);
        }

        return convertView;
    }
}
