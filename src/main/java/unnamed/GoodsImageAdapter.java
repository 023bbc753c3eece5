/*
 * Feeds a gallery with one image for each goods item, the item's first image, loaded by
 * ImageLoader into a recycled view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *         Gallery布局适配器
 */
public class GoodsImageAdapter extends BaseAdapter {

	private Context context;
	private List<GoodsDomain> goods;
	private LayoutInflater inflater;

	public GoodsImageAdapter(Context context, List<GoodsDomain> goods) {
		this.context = context;
		this.goods = goods;
		// Returns the same inflater that LayoutInflater.from would return.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list must be non-null.
		return this.goods.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the goods item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			// Inflated against the parent without attaching, which keeps the item's layout
			// parameters.
			convertView = inflater.inflate(R.layout.gellery_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The third createImageOptions argument is the full-size default goods drawable; the first
		// two are 0.
		ImageLoader.getInstance().displayImage(goods.get(position).getFirst_img(), holder.image, AppConfig.createImageOptions(0, 0, R.drawable.ic_default_good_full));

		return convertView;
	}
}
