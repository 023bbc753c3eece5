/*
 * Binds goods_item2 rows from a GoodsDomain list, caching child views in a HomeBestBuyViewHolder
 * kept as the row tag. Each bind fills the name, both prices and the image, and gives the add
 * button a GoodsClickListener holding this adapter and the row position.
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
 * Goods rows with name, original price, current price, image and an add-to-cart button.
 */
public class HomeBestBuyAdapter extends BaseAdapter {

	List<GoodsDomain> goods;
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	public HomeBestBuyAdapter(List<GoodsDomain> goods, Context context) {
		// The list is kept as given, not copied, so changes to it show after notifyDataSetChanged.
		this.goods = goods;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<GoodsDomain> getGoods() {
		return goods;
	}
	
	@Override
	public int getCount() {
		// A null list shows as an empty list instead of throwing.
		return goods == null ? 0 : goods.size();
	}

	/**
	 * Reads the list directly, so it expects a position below getCount.
	 */
	public GoodsDomain getGoodsAt(int position){
		return goods.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeBestBuyViewHolder holder = null;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the root of goods_item2 are not
			// applied.
			convertView = inflater.inflate(R.layout.goods_item2, null);
			holder = new HomeBestBuyViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.addButton = (ImageView) convertView
					.findViewById(R.id.add_button);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			holder.originalPriceText = (TextView) convertView
					.findViewById(R.id.original_priceText);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
			convertView.setTag(holder);
		} else {
			// A recycled row brings back the holder stored when it was first inflated.
			holder = (HomeBestBuyViewHolder) convertView.getTag();
		}
		// A new listener is attached on every bind. Recycled rows change position, and the
		// listener keeps the position it was given here.
		holder.addButton.setOnClickListener(new GoodsClickListener(this, position));

		GoodsDomain good = goods.get(position);
		if (good.getName() != null) {
			holder.nameText.setText(good.getName());
		}
		// Both prices use the same text_price format string, with the value passed as text.
		holder.originalPriceText.setText(String.format(
				context.getString(R.string.text_price),
				new StringBuilder().append(good.getReprice()).toString()));
		// Example: a price of 12.5 is passed as the text "12.5", which the format string receives
		// as a string argument.
		holder.priceText
				.setText(String.format(context.getString(R.string.text_price),
						new StringBuilder().append(good.getPrice()).toString()));
		String img = good.getFirst_img();
		// An image is requested only for a non-empty URL. The default-good drawable is passed for
		// the last two image options.
		if (img != null && !"".equals(img)) {
			ImageLoader.getInstance().displayImage(img, holder.image,
					AppConfig.createImageOptions(0, R.drawable.ic_default_good, R.drawable.ic_default_good));
		} else { // a recycled row drops the picture of the goods it showed before
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.ic_default_good);
		}
		return convertView;
	}

}
