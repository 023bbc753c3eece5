/*
 * Backs a cart list: each row shows an item's image, name, price, count and a selection box, and
 * its buttons feed IncreaseClickListener, DecreaseClickListener and SelectClickListener. The plus
 * and minus listeners change the count label at once, add to pendingCount and post a delayed
 * message to handler, which sends the gathered change through CartManager. CartManager later
 * reports back to onCartChanged, which carries each item's selection into the new list and lets
 * edits through again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.CartDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cart rows with quantity buttons and a selection checkbox. Server results arrive through
 * onCartChanged, which replaces the list.
 */
public class CartAdapter extends BaseAdapter implements CartListener{

	/**
	 * Turns the delayed click messages into CartManager requests; it reads and resets pendingCount
	 * and clears canUpdate on this adapter.
	 */
	public Handler handler = new CartHandler(this);
	List<CartDomain> carts;
	Context context;
	/**
	 * Clicks gathered since the last request; CartHandler sends this value as the amount and sets
	 * it back to 0.
	 */
	int pendingCount;
	CartListener listener;
	private LayoutInflater inflater;
	/**
	 * Set false when a request is sent and true again in onCartChanged.
	 */
	boolean canUpdate = true; //购物车更新返回前禁止再次修改

	/**
	 * Registers this adapter with the CartManager singleton so that onCartChanged receives cart
	 * updates.
	 */
	public CartAdapter(List<CartDomain> carts, Context context,CartListener listener) {
		this.carts = carts;
		this.context = context;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		CartManager.getInstance(context).addListener(this);
	}
	
	public List<CartDomain> getCarts() {
		return carts;
	}

	public void setCarts(List<CartDomain> carts) {
		this.carts = carts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return carts == null ? 0 : carts.size();
	}

	@Override
	public Object getItem(int position) {
		return carts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cart_item, null);
			holder = new CartViewHolder();
			holder.addButton = (ImageView) convertView.findViewById(R.id.cart_item_add);
			holder.reduceButton = (ImageView) convertView.findViewById(R.id.cart_item_reduce);
			holder.image = (ImageView) convertView.findViewById(R.id.pic_img);
			holder.numText = (TextView) convertView.findViewById(R.id.num_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_good_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.commodity_price);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cart_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		CartDomain cart = carts.get(position);
		String img = cart.getFirst_img();
		ImageLoader.getInstance().displayImage(img, holder.image, AppConfig.createImageOptions(0, R.drawable.ic_default_good_full, R.drawable.ic_default_good_full));
		holder.numText.setText(""+cart.getCount());
		holder.nameText.setText(cart.getName());
		holder.priceText.setText("￥"+cart.getReprice());
		holder.addButton.setOnClickListener(new IncreaseClickListener(this, holder,position));
		holder.reduceButton.setOnClickListener(new DecreaseClickListener(this, position, holder));
		
		holder.checkBox.setChecked(carts.get(position).isSelect());
		holder.checkBox.setOnClickListener(new SelectClickListener(this, position));

		return convertView;
	}

	@Override
	public void onCartChanged(CartState cartState) {
		// Carries selection across the refresh: an incoming item takes the flag of the current
		// item with the same id, so a selected id 7 stays selected; an item with no match keeps
		// its own flag.
		for (int i = 0; i < cartState.getCartItems().size(); i++) { 
			for (int j = 0; j < carts.size(); j++) {
				if(cartState.getCartItems().get(i).getId() == carts.get(j).getId()){
					cartState.getCartItems().get(i).setSelect(carts.get(j).isSelect());
				}
			}
		}
		carts = cartState.getCartItems();
		notifyDataSetChanged();
		// Re-enabled only after the new list is in place, so later clicks act on the current rows.
		canUpdate = true;
	}

}
