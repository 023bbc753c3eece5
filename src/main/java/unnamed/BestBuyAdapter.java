/*
 * Binds a GoodsDomain list to grid cells, keeping each cell's views in a BestBuyHolder stored as
 * the view tag, so lookups run once per inflated cell.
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

/**
 * 推荐商品网格: image, name and selling price of each best-buy goods item.
 */
public class BestBuyAdapter extends BaseAdapter {
	private List<GoodsDomain> goods;
	private Context context;
	private LayoutInflater inflater;

	public BestBuyAdapter(List<GoodsDomain> goods, Context context) {
		this.goods = goods;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public List<GoodsDomain> getGoods() {
		return goods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BestBuyHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.best_buy_grid_item, parent, false);
			holder = new BestBuyHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.best_buy_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.best_buy_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.best_buy_price);
			convertView.setTag(holder);
		} else {
			holder = (BestBuyHolder) convertView.getTag();
		}
		GoodsDomain item = goods.get(position);
		holder.nameText.setText(item.getName());
		// The reprice value is appended to an empty string and put into the text_price format.
		holder.priceText.setText(context.getString(R.string.text_price, item.getReprice() + ""));
		// The image is requested on every bind, so a recycled cell switches to the new item's
		// picture; the default-good drawable fills both fallback slots.
		ImageLoader.getInstance().displayImage(item.getFirst_img(), holder.image,
				AppConfig.createImageOptions(0, R.drawable.ic_default_good, R.drawable.ic_default_good));
		return convertView;
	}

	static class BestBuyHolder {
		ImageView image;
		TextView nameText;
		TextView priceText;
	}
}
