/*
 * Lists the goods of one order for rating. A row whose goods are already rated shows the done
 * label and is disabled; any other row shows the evaluate label and opens the rating screen
 * through EvaluateClickListener. The order id given to the constructor goes with every such click.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EvaluableGoodsAdapter extends BaseAdapter {

	List<GoodsDomain> goods;
	Context context;
	private LayoutInflater inflater;
	String orderId;

	public EvaluableGoodsAdapter(String orderId, List<GoodsDomain> goods, Context context) {
		this.goods = goods;
		this.context = context;
		this.orderId = orderId;
		inflater = LayoutInflater.from(context);
	}

	public void setGoods(List<GoodsDomain> goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluableViewHolder holder = null;
		if (convertView == null) {
			// Inflated against the parent without attaching, so the row keeps its layout
			// parameters.
			convertView = inflater.inflate(R.layout.evalueteble_item, parent,
					false);
			holder = new EvaluableViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			// Each id must match a view inside evalueteble_item, or the cast or a later call fails.
			holder.image = (ImageView) convertView
					.findViewById(R.id.goods_img);
			holder.checkMark = (ImageView) convertView
					.findViewById(R.id.has_evaluation);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.goodsName);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.title_evaluation);
			convertView.setTag(holder);
		} else {
			holder = (EvaluableViewHolder) convertView.getTag();
		}
		GoodsDomain g = goods.get(position);
		// A getComment value of true means rated: the check mark is hidden and the container is
		// disabled, so a tap on it does nothing.
		if(g.getComment()){
			holder.checkMark.setVisibility(View.GONE);
			holder.actionText.setText(context.getString(R.string.action_had_evalueated));
			holder.container.setEnabled(false);
		}else{
			// Rows are recycled, so the enabled state and the mark must be set back here.
			holder.container.setEnabled(true);
			holder.checkMark.setVisibility(View.VISIBLE);
			holder.actionText.setText(context.getString(R.string.action_evaluate));
		}
		// A new listener on each bind keeps the position current for a recycled row.
		holder.container.setOnClickListener(new EvaluateClickListener(this, position));
		holder.nameText.setText(g.getName());
		String img = g.getFirst_img();
		// A null or empty URL skips loading, and any error from the loader is printed while the
		// row is still returned.
		if (img != null && !"".equals(img)) {
			try {
				ImageLoader.getInstance().displayImage(img, holder.image, AppConfig.createImageOptions(0, R.drawable.ic_default_good, R.drawable.ic_default_good));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
