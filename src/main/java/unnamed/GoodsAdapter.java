/*
 * Backs the goods list on the payment screen, one row per GoodsDomain, showing only its first
 * image. Rows are inflated once and reused through a GoodsViewHolder kept as the view tag. Every
 * getView reloads the image through the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	final PaymentActivity activity;
	
	private List<GoodsDomain> goods;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getGoods(position);
	}

	/**
	 * The list reference is stored as passed in, so later changes to that same list show up once
	 * the adapter is notified.
	 */
	public GoodsAdapter(PaymentActivity activity,Context context, List goods) {
		this.activity = activity;
		this.goods = goods;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	public GoodsDomain getGoods(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow rows, not goods, when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		View rowView = convertView;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder in its
		// tag and skips findViewById.
		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			rowView = inflater.inflate(R.layout.ios_listview_item_goods_image,parent,false);
			holder.imageView = (ImageView) rowView.findViewById(R.id.image_one);
			rowView.setTag(holder);
		}else {
			holder = (GoodsViewHolder) rowView.getTag();
		}
		// The image is requested on every bind, recycled or not, so a reused row gets its new
		// image; default_goods_image goes into buildAvatarOptions.
		ImageLoader.getInstance().displayImage(goods.get(position).getFirst_img(), holder.imageView,AppConfig.buildAvatarOptions(0, 0, R.drawable.default_goods_image));
		return rowView;
	}


}
