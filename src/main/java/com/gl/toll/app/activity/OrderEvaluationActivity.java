/*
 * Lists an order's goods for evaluation, parsing them with Gson from the "orderGoods" JSON extra
 * and passing them to the adapter with the "oid" order id. When a screen returns RESULT_OK with a
 * "position", that item is marked as commented and the list is handed back to the adapter. The
 * back button finishes the screen.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;
import com.google.gson.Gson;

import java.util.List;

import unnamed.EvaluableGoodsAdapter;
import unnamed.GoodsListTypeToken;

/**
 * 评价页面
 */
public class OrderEvaluationActivity extends BaseActivity implements
		View.OnClickListener {

	private PullToRefreshListView goodsListView;
	private EvaluableGoodsAdapter evaluationAdapter;
	private List<GoodsDomain> goods;

	@Override
	public void initViews() {
		titleBarHelper.setTitle(this.getString(R.string.title_activity_evaluate));
		titleBarHelper.setLeftVisibility(View.VISIBLE);
		titleBarHelper.setLeftClickListener(this);
		goodsListView = (PullToRefreshListView) findViewById(R.id.evaluation_listview);

		Intent intent = this.getIntent();
		String jsonStr = intent.getStringExtra("orderGoods");
		String orderId = intent.getStringExtra("oid");
		Gson gson = new Gson();
		// The Gson list type comes from GoodsListTypeToken; if the extra is missing, Gson returns
		// null, which onActivityResult guards against.
		goods = gson.fromJson(jsonStr, new GoodsListTypeToken(this).getType());
		evaluationAdapter = new EvaluableGoodsAdapter(orderId, goods, context);
		goodsListView.setAdapter(evaluationAdapter);

	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_order_evaluation);
	}

	// 更新评论信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			int position = data.getIntExtra("position", -1);
			// The default -1 means no position was sent, and the size check drops indexes past the
			// end.
			if (position != -1 && goods != null && goods.size() > position) {
				// "1" marks the item as already commented.
				goods.get(position).setComment("1");
				if (evaluationAdapter != null) {
					evaluationAdapter.setGoods(goods);
				}
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;

		default:
			break;
		}
	}
}
