/*
 * Inflates row_typelinerlayout only when no recycled row is offered, and rewrites the
 * home_type_title text on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.toll.app.bean.business.GoodsTypeDomain;

import java.util.List;

/**
 * One title per goods category, for the home screen's TypeLinerListView.
 */
public class GoodsTypeAdapter extends BaseAdapter {
	private List<GoodsTypeDomain> types;
	private LayoutInflater inflater;

	public GoodsTypeAdapter(List<GoodsTypeDomain> types, Context context) {
		this.types = types;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem reads the list directly, so it expects a position below getCount.
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_typelinerlayout, parent, false);
		}
		// No holder is kept, so findViewById runs on every bind.
		TextView title = (TextView) convertView.findViewById(R.id.home_type_title);
		title.setText(types.get(position).getTitle());
		return convertView;
	}
}
