/*
 * Shows the goods of one order, one row each with image, quantity prefixed by X, name and price.
 * OrderListAdapter creates one of these for the nested list in each order row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsDomain> goods;
	private LayoutInflater inflater;

	public OrderGoodsAdapter(List<GoodsDomain> goods, Context context) {
		this.goods = goods;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null goods list gives no rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsViewHolder holder = null;
		if (convertView == null) {
			// Inflated against the parent without attaching, which keeps the row's layout
			// parameters.
			convertView = inflater.inflate(R.layout.evalueteble_item2, parent,
					false);
			holder = new OrderGoodsViewHolder();
			holder.numText = (TextView) convertView
					.findViewById(R.id.tv_good_num);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_good_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_good_price);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (OrderGoodsViewHolder) convertView.getTag();
		}
		// The default drawable passed to createImageOptions is the full-size goods image.
		String img = goods.get(position).getFirst_img();
		ImageLoader.getInstance().displayImage(img, holder.image, AppConfig.createImageOptions(0, 0, R.drawable.ic_default_good_full));
		// The quantity is shown as X followed by the number, so 3 becomes "X3".
		holder.numText.setText("X"+goods.get(position).getNum());
		holder.nameText.setText(goods.get(position).getName());
		// The price is the raw value after the yuan sign, with no formatting.
		holder.priceText
				.setText("￥"+goods.get(position).getPrice());
		return convertView;
	}

}
