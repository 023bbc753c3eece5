/*
 * Lists goods of one type from the shop and keeps each item's cart count in step with CartManager.
 * initViews sets the title, registers with CartManager and sends one POST for the type from the
 * intent. A CommodityListResponse is built with this activity, and static accessors expose the
 * private list view, cart layout and goods list to other classes given the activity. Each cart
 * change rewrites the shopCarCount of every listed item and hands the list to listAdapter. Tapping
 * an item opens CommodityDetailsActivity only for business accounts.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.CartDomain;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.widget.BadgeView;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.CartListener;
import unnamed.CartManager;
import unnamed.CartState;
import unnamed.CommodityListResponse;
import unnamed.GoodsGridAdapter;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.ValidationUtils;

public class CommodityListActivity extends BaseActivity implements CartListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private LinearLayout cartLayout;
    private LinearLayout tipLayout;
    private BadgeView cartBadge;
    /**
     * Stays null until setGoodsList is called; onCartChanged and onItemClick both read it.
     */
    private List<GoodsDomain> goodsList;
    /**
     * Public so it can be set from outside; onDestroy also removes it as a cart listener.
     */
    public GoodsGridAdapter listAdapter;

    /**
     * These static accessors take the activity as an argument and return or set its private fields
     * directly.
     */
    public static ListView getListView(CommodityListActivity activity) {
        return activity.listView;
    }

    public static LinearLayout getCartLayout(CommodityListActivity activity) {
        return activity.cartLayout;
    }

    public static List getGoodsList(CommodityListActivity activity) {
        return activity.goodsList;
    }

    public static void setGoodsList(CommodityListActivity activity, List goodsList) {
        activity.goodsList = goodsList;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_commodity_list);
    }

    @Override
    public void initViews() {
        // Falls back to a fixed title when no titleName extra is given.
        String titleName = getIntent().getStringExtra("titleName");
        if (titleName == null) {
            titleBarHelper.setTitle("\u89e3\u998b");
        } else {
            titleBarHelper.setTitle(titleName);
        }
        titleBarHelper.setOnBackClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        cartLayout = (LinearLayout) findViewById(R.id.cartLayout);
        tipLayout = (LinearLayout) findViewById(R.id.tipLayout);
        cartBadge = (BadgeView) findViewById(R.id.cart_badge);
        listView.setOnItemClickListener(this);
        ImageView tipCloseBtn = (ImageView) findViewById(R.id.closeBtn);
        tipCloseBtn.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        Intent intent = getIntent();
        CartManager.getInstance(context).addListener(this);
        // The type extra defaults to 2 when the intent has none.
        loadList(intent.getIntExtra("type", 2));
    }

    private void loadList(int type) {
        RequestParams params = new RequestParams();
        params.put("sid", UserPrefs.getShopId(context));
        params.put("type", type + "");
        new HttpClient().post(ApiUrls.goodsUrl("listAllByType"), params, new CommodityListResponse(this, context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cartLayout:
                // An empty user id sends the tap to the login screen instead of the cart.
                if (UserPrefs.getUserId(context).equals("")) {
                    startActivity(new Intent(context, LoginAcitvity.class));
                } else {
                    startActivity(new Intent(context, ShoppingCarAcitivity.class));
                }
                break;
            case R.id.titleBarLeftBtn:
                finish();
                break;
            case R.id.closeBtn:
                tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both this activity and the adapter as cart listeners, and any exception thrown
        // while removing them is ignored.
        try {
            CartManager.getInstance(context).removeListener(this);
            CartManager.getInstance(context).removeListener(listAdapter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Non-business accounts get a long toast instead; the list position indexes goodsList
        // directly, so it must match the adapter's order.
        if (ValidationUtils.isBusinessAccount(context)) {
            Intent intent = new Intent(context, CommodityDetailsActivity.class);
            intent.putExtra("pid", String.valueOf(goodsList.get(position).getId()));
            startActivity(intent);
        } else {
            ToastUtil.show(context, getString(R.string.validation_business_account), Toast.LENGTH_LONG);
        }
    }

    /**
     * Resets every item to 0 and then copies counts from matching cart items. Goods with ids 5 and
     * 7 and one cart item with id 7 and count 3 end as 0 and 3. If two cart items match one id,
     * the later one wins.
     */
    @Override
    public void onCartChanged(CartState cartState) {
        // The badge is updated even when the item list or goods list is null.
        cartBadge.setText(cartState.getCartCount() + "");
        List<CartDomain> cartItems = cartState.getCartItems();
        if (cartItems == null || goodsList == null) {
            return;
        }
        int goodsCount = goodsList.size();
        for (int i = 0; i < goodsCount; i++) {
            goodsList.get(i).setShopCarCount(0);
        }
        int cartCount = cartItems.size();
        for (int i = 0; i < cartCount; i++) {
            for (int j = 0; j < goodsCount; j++) {
                if (cartItems.get(i).getId() == goodsList.get(j).getId()) {
                    goodsList.get(j).setShopCarCount(cartItems.get(i).getCount());
                }
            }
        }
        if (listAdapter != null) {
            listAdapter.setGoods(goodsList);
        }
    }
}
