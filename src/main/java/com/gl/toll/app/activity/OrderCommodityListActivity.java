/*
 * Lists the goods of one order: it reads the order from the intent, shows how many goods entries
 * it holds and fills a list through OrderGoodsAdapter. Back on the title bar closes the screen.
 */
package com.gl.toll.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.bean.business.OrderItemDomain;

import java.util.List;

import unnamed.OrderGoodsAdapter;

/**
 * 订单商品清单: the goods of the order in extra "orderItem".
 */
public class OrderCommodityListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_orderecommoditylist);
	}

	@Override
	public void initViews() {
		titleBarHelper.setTitle(getString(R.string.order_commodity_title));
		titleBarHelper.setRightVisibility(View.GONE);
		titleBarHelper.setOnBackClickListener(this);

		OrderItemDomain orderItem = (OrderItemDomain) getIntent().getSerializableExtra("orderItem");
		List<GoodsDomain> goods = orderItem.getGoods();

		TextView countText = (TextView) findViewById(R.id.order_goods_count);
		// The count is the number of goods entries, not the sum of their quantities; a null list
		// shows 0, and the null still goes to the adapter.
		countText.setText(getString(R.string.goods_coursecount, goods == null ? 0 : goods.size()));
		ListView listView = (ListView) findViewById(R.id.order_goods_list);
		listView.setAdapter(new OrderGoodsAdapter(goods, context));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;
		}
	}
}
