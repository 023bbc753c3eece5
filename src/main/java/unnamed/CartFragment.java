/*
 * Shows the cart held by CartManager, with a swipe-to-delete list, a select-all box and totals for
 * the selected items, and loads a best-buy list from the server when the cart is empty.
 * onCreateView builds the views, fills the adapter from CartManager and registers the fragment as
 * a cart listener, and onDestroyView removes it. Select-all toggles and CartManager notices both
 * end in onCartChanged, which recomputes the selected count and price, keeps the select-all box in
 * step and refreshes the adapter. The view whose id is delete turns the selected items into an
 * order JSON and opens PaymentActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.CommodityDetailsActivity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.bean.ParametersJson;
import com.gl.toll.app.bean.business.CartDomain;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.bean.business.NewOrderDomain;
import com.gl.toll.app.widget.linearlistview.LinearListView;
import com.gl.toll.app.widget.swipelistview.SwipeMenuListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragment extends Fragment implements CartListener, LinearItemClickCallback,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Zero shows the back button wired to this fragment; any other value hides it. It is also
	 * handed to ItemViewHolder.
	 */
	private int mode = 0;
	/**
	 * Package-private because BestBuyCallback hides it when the best-buy list comes back null or
	 * empty.
	 */
	RelativeLayout bestBuyLayout;
	/**
	 * BestBuyCallback sets its adapter, and onLinearItemClick reads the goods back from that
	 * adapter by position.
	 */
	LinearListView goodsListView;
	SwipeMenuListView cartListView;
	private TextView editButton;
	private TextView totalPriceView;
	private TextView totalCountView;
	private LinearLayout deleteLayout;
	private LinearLayout checkoutLayout;
	private LinearLayout emptyLayout;
	private LinearLayout editBottomLayout;
	private CheckBox selectAllCheckBox;
	/**
	 * Sum of the counts of the selected items, recomputed by onCartChanged; while it is zero, the
	 * order action in onClick does nothing.
	 */
	private int selectedCount;
	/**
	 * Replaced by onCartChanged and indexed by row position in the swipe-menu listener, so it has
	 * to match the list the adapter shows.
	 */
	List<CartDomain> cartItems;
	private CartAdapter cartAdapter;

	public CartFragment() {

	}

	public CartFragment(int mode) {
		super();
		this.mode = mode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainLayout = inflater.inflate(
				R.layout.fragment_cart, container, false);

		ViewGroup headerTitleLayout = (ViewGroup) mainLayout
				.findViewById(R.id.header_title_layout);
		ItemViewHolder itemViewHolder = new ItemViewHolder(headerTitleLayout,
				getActivity(), mode);
		itemViewHolder.setTitle(getString(R.string.my_cart));

		if (mode != 0) {
			itemViewHolder.setBackVisibility(View.GONE);
		} else {
			itemViewHolder.setBackListener(this);
		}

		itemViewHolder.setRightButtonVisibility(View.GONE);
		cartListView = (SwipeMenuListView) mainLayout
				.findViewById(R.id.cart_listview);
		initSwipeMenu();
		totalPriceView = (TextView) mainLayout.findViewById(R.id.total_price);
		Button checkoutButton = (Button) mainLayout.findViewById(R.id.checkout);
		checkoutButton.setOnClickListener(this);
		totalCountView = (TextView) mainLayout.findViewById(R.id.total_count);
		editBottomLayout = (LinearLayout) mainLayout
				.findViewById(R.id.edit_bottom_layout);
		emptyLayout = (LinearLayout) mainLayout
				.findViewById(R.id.empty_cart_layout);
		bestBuyLayout = (RelativeLayout) mainLayout
				.findViewById(R.id.best_buy_layout);
        checkoutLayout = (LinearLayout) mainLayout.findViewById(R.id.checkout_layout);
		goodsListView = (LinearListView) mainLayout
				.findViewById(R.id.best_buy_list);
        goodsListView.setOnItemClickListener(this);
		deleteLayout = (LinearLayout) mainLayout.findViewById(R.id.delete);
		cartItems = CartManager.getInstance(getActivity()).getCartItems();
		cartAdapter = new CartAdapter(cartItems, getActivity(), this);
		// A missing or empty cart shows the empty layout and fetches best-buy suggestions instead
		// of totals.
		if (cartItems == null || cartItems.size() <= 0) {
			loadBestBuy();
			emptyLayout.setVisibility(View.VISIBLE);
			checkoutLayout.setVisibility(View.GONE);
		} else {
			// These first totals come from CartManager; later ones are recomputed in onCartChanged
			// from the selected items only.
			totalPriceView.setText(getString(R.string.total_price, CartManager.getInstance(getActivity()).getTotalPrice()));
			totalCountView.setText(getString(R.string.cart_product_count, CartManager.getInstance(getActivity()).getCartCount()));
			emptyLayout.setVisibility(View.GONE);
			checkoutLayout.setVisibility(View.VISIBLE);
		}
		// Registered so cart changes reach onCartChanged. It is removed again in onDestroyView().
		CartManager.getInstance(getActivity()).addListener(this);
        cartListView.setAdapter(cartAdapter);
		editButton = (TextView) mainLayout.findViewById(R.id.edit);
		editButton.setOnClickListener(this);
		selectAllCheckBox = (CheckBox) mainLayout
				.findViewById(R.id.select_all_cb);
		selectAllCheckBox.setOnCheckedChangeListener(this);
		// The listener was set on the line before, so if this changes the box's state it fires
		// onCheckedChanged at once, which marks every item selected and runs onCartChanged(null)
		// to fill in the totals.
		selectAllCheckBox.setChecked(true);
		deleteLayout.setOnClickListener(this);
		editBottomLayout.setOnClickListener(this);
		return mainLayout;
	}

	private void initSwipeMenu() {
		SwipeMenuCreator creator = new CartSwipeMenuCreator(this);

		cartListView.setMenuCreator(creator);

		cartListView.setOnMenuItemClickListener(new CartSwipeMenuItemClickListener(this));
	}

	/**
	 * Asks CartManager to remove the item for the saved user and shop, passing the id as a string
	 * and the item's whole count.
	 */
	protected void removeCartItem(CartDomain item) {

		CartManager.getInstance(getActivity()).removeFromCart(
				UserPrefs.getUserId(getActivity()),
				item.getId() + "",
				UserPrefs.getShopId(getActivity()), item.getCount());

	}

	/**
	 * Requests best-buy goods for the saved shop and user, with false as the callback's progress
	 * flag; BestBuyCallback then fills or hides the section.
	 */
	private void loadBestBuy() {
		RequestParams params = new RequestParams();
		params.put("sid", UserPrefs.getShopId(getActivity()));
		params.put("uid", UserPrefs.getUserId(getActivity()));
		new HttpClient().request(ApiUrls.goodsUrl("bestBuy"), params,
                new BestBuyCallback(this, getActivity(), false));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
		case R.id.empty_back_btn:
			getActivity().finish();
			break;
		case R.id.edit:
			// The mode is read from the button's label: if it shows the edit string, the view
			// switches into editing, otherwise back out, so both labels must stay distinct.
			if (editButton.getText().toString()
                    .equals(getString(R.string.edit))) {
				editButton.setText(getString(R.string.done));
				deleteLayout.setVisibility(View.VISIBLE);
				totalPriceView.setVisibility(View.VISIBLE);
				editBottomLayout.setVisibility(View.GONE);

			} else {
				editButton.setText(getString(R.string.edit));
				deleteLayout.setVisibility(View.GONE);
				totalPriceView.setVisibility(View.INVISIBLE);
				editBottomLayout.setVisibility(View.VISIBLE);
			}
			break;

		// Goes to MainActivity at tab 0; no order is built here.
		case R.id.checkout:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("tabIndex", 0);
			startActivity(intent);
			break;

		// Orders start from this view: with at least one selected unit and a passing account
		// check, the selected items go to PaymentActivity as JSON. A failed check only shows the
		// login toast, and with nothing selected nothing happens.
		case R.id.delete:
			if (selectedCount != 0) {
				if(ValidationUtils.isBusinessAccount(getActivity())){
					String orderJson = buildOrderJson();
					Intent orderIntent = new Intent(getActivity(),
							PaymentActivity.class);
					orderIntent.putExtra("orderJson", orderJson);
					startActivity(orderIntent);
				}else{
					ToastUtil.show(getActivity(), getString(R.string.please_login_first), Toast.LENGTH_LONG);
				}
			}

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Any exception is swallowed; if the first removal throws, the second never runs.
		try {
			CartManager.getInstance(getActivity()).removeListener(this);
			CartManager.getInstance(getActivity()).removeListener(cartAdapter);
		} catch (Exception e) {
		}

	}

	/**
	 * Builds the order from the adapter's list: one NewOrderDomain for each selected item,
	 * carrying shop, user, price, count and product id, plus uid and sid at the top level. The
	 * price goes through String.valueOf and then Float.valueOf, so a price of 12.5 becomes the
	 * float 12.5.
	 */
	private String buildOrderJson() {
		List<CartDomain> carts = cartAdapter.getCarts();
		Map<String, Object> orderJson = new HashMap<String, Object>();
		List<NewOrderDomain> orderList = new ArrayList<NewOrderDomain>();
		for (int i = 0; i < carts.size(); i++) {
			CartDomain item = carts.get(i);
			if(item.isSelect()){
				NewOrderDomain order = new NewOrderDomain();
				order.setSid(UserPrefs.getShopId(getActivity()));
				order.setUid(UserPrefs.getUserId(getActivity()));
				order.setPrice(Float.valueOf(String
						.valueOf(item.getPrice())));
				order.setCount(item.getCount());
				order.setPid(item.getId());
				orderList.add(order);
			}
            // These are written inside the loop, so an empty cart list yields a map with no keys.
            orderJson.put("meta", orderList);
            orderJson.put("uid", UserPrefs.getUserId(getActivity()));
            orderJson.put("sid", UserPrefs.getShopId(getActivity()));
		}

		return ParametersJson.map2Json(orderJson);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (int i = 0; cartItems != null && i < cartItems.size(); i++) {
			cartItems.get(i).setSelect(isChecked);
		}
		cartAdapter.setCarts(cartItems);
		onCartChanged(null);
	}

	@Override
	public void onCartChanged(CartState state) {
		if (state != null) {
			cartItems = state.getCartItems();
		} else {
			cartItems = cartAdapter.getCarts();
		}
		selectedCount = 0;
		if (cartItems != null && cartItems.size() > 0) {
			int totalCount = 0;
			// Example: item A (count 2, reprice 3.5, selected) and item B (count 1, not selected)
			// give totalPrice 7.0, selectedCount 2 and totalCount 3, so neither select-all branch
			// below fires.
			double totalPrice = 0d;
			for (int i = 0; i < cartItems.size(); i++) {
				if (cartItems.get(i).isSelect()) {
					// The totals use reprice, while buildOrderJson sends getPrice.
					float price = cartItems.get(i).getReprice();
					totalPrice += cartItems.get(i).getCount() * price;
					selectedCount += cartItems.get(i).getCount();
					// totalCount adds every item's count, selected or not, so selectedCount equal to
					// totalCount means everything is selected.
					totalCount += cartItems.get(i).getCount();

				} else {
					totalCount += cartItems.get(i).getCount();
				}
			}
			emptyLayout.setVisibility(View.GONE);
			checkoutLayout.setVisibility(View.VISIBLE);
			// Rounded half-up to two places and then turned back into a double, so 7.5 is shown as
			// 7.5, not 7.50.
			BigDecimal total = new BigDecimal(totalPrice);
			String price = total.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue() + "";
			totalPriceView.setText(getString(R.string.total_price, price));
			totalCountView.setText(getString(R.string.cart_product_count, selectedCount));
			// toggling the select-all box refreshes the list through onCheckedChanged
			if(selectedCount == 0 && selectAllCheckBox.isChecked()){
                selectAllCheckBox.setChecked(false);
                return;
            }
			// Reached when the user selects the last unselected item by hand; checking the box
			// then marks all items selected, which they already are.
			if (selectedCount == totalCount && !selectAllCheckBox.isChecked()) {
				selectAllCheckBox.setChecked(true);
				return;
			}

			// Only reached when the select-all box needs no change.
			cartAdapter.setCarts(cartItems);

		} else {
			// Every change that leaves the cart empty shows the empty layout and requests the
			// best-buy list again.
			loadBestBuy();
			emptyLayout.setVisibility(View.VISIBLE);
			checkoutLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onLinearItemClick(LinearListView l, View v, int position, long id) {
		switch (l.getId()) {
		case R.id.best_buy_list:
			if(ValidationUtils.isBusinessAccount(getActivity())){
				Intent intent = new Intent(getActivity(),
						CommodityDetailsActivity.class);
				List<GoodsDomain> goods = ((CartBestBuyAdapter) goodsListView.getAdapter()).getGoods();
				intent.putExtra("pid",
						String.valueOf(goods.get(position).getId()));
				intent.putExtra("tid", String.valueOf(goods.get(position)
						.getType_id()));
				startActivity(intent);
			}else{
				ToastUtil.show(getActivity(), getString(R.string.please_login_first), Toast.LENGTH_LONG);
			}
			break;

		}
	}

}
