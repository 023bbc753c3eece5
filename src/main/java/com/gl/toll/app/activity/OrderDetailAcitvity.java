/*
 * Shows one order's details and lets the user choose a payment channel and settle an unpaid order.
 * initViews binds the views, registers the activity as the WeChatManager pay callback and ends
 * with loadOrder, which requests the order named by the "oid" intent extra. The public static
 * reloadOrder, startSettlement and getPayType give other classes access to the private fillData,
 * requestSettlement and payType. orderItem, payType, freeAmount and expanded are shared between
 * binding, the click handlers and the check handlers. Pay results arrive in onSuccess, onCancel
 * and onError, and a WeChat or Alipay success reopens this screen for the same order.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.AddressDomain;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.bean.business.OrderDomian;
import com.gl.toll.app.bean.business.OrderItemDomain;
import com.gl.toll.app.widget.linearlistview.LinearListView;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.ExtendedResultCallback;
import unnamed.HttpClient;
import unnamed.LocalStore;
import unnamed.OrderDetailCallback;
import unnamed.OrderDetailMainListener;
import unnamed.OrderDetailPayListener;
import unnamed.OrderGoodsAdapter;
import unnamed.OrderPayCallback;
import unnamed.OrderState;
import unnamed.PayChannel;
import unnamed.RequestParams;
import unnamed.ApiUrls;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.WeChatManager;

/**
 * 订单详情
 */
public class OrderDetailAcitvity extends BaseActivity implements
		ExtendedResultCallback, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Read from the "oid" extra; while it is null, loadOrder sends no request.
	 */
	private String orderId;
	private TextView orderIdText, createTimeText, freeLabelLeft, freeLabelRight, totalText, discountLabel, payTypeName;
	private LinearLayout expandLayout;
	private LinearListView goodsList;
	/**
	 * Toggled by the expand row; while false, refreshGoodsList shows at most the first two goods.
	 */
	boolean expanded = false;
	List<GoodsDomain> goods;
	/**
	 * Starts from the order's paytype in bindOrder and is overwritten on every channel pick; other
	 * classes read it through getPayType.
	 */
	private PayChannel payType;
	private TextView receiverName, receiverTel, receiverAddress, payTypeLabel, payTimeText, amountText, freeText;
	private View payTypeRow, noPayRow, paidRow, payTimeRow, freeRow, couponRow;
	private ImageView expandIcon;
	private TextView expandText;
	/**
	 * Copied from the order's discount only when the order's paytype is WeChat or Alipay, and
	 * stays 0 otherwise; it is shown and subtracted for those two channels, while delivery pay
	 * uses 0.
	 */
	private float freeAmount;
	private Button cancelButton, actionButton;
	OrderGoodsAdapter goodsAdapter;
	private RelativeLayout bottomBar;
	/**
	 * Both fillData and requestSettlement do nothing while this is null, but onSuccess reads it
	 * without a check.
	 */
	public OrderItemDomain orderItem;

	@Override
	public void initViews() {
		titleBarHelper.setTitle(this.getString(R.string.title_activity_order_detail));
		titleBarHelper.setLeftVisibility(View.VISIBLE);
		titleBarHelper.setLeftClickListener(this);
		orderIdText = (TextView) findViewById(R.id.order_id);
		createTimeText = (TextView) findViewById(R.id.create_time);
		expandIcon = (ImageView) findViewById(R.id.expand_icon);
		expandText = (TextView) findViewById(R.id.expand_text);
		freeLabelRight = (TextView) findViewById(R.id.free_label_right);
		freeLabelLeft = (TextView) findViewById(R.id.free_label_left);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		// The cancel button stays hidden; nothing on this screen shows it again.
		cancelButton.setVisibility(View.GONE);
		actionButton = (Button) findViewById(R.id.action_btn);
		expandLayout = (LinearLayout) findViewById(R.id.expend_layout);
		goodsList = (LinearListView) findViewById(R.id.goods_list);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		orderId = getIntent().getStringExtra("oid");
		expandLayout.setOnClickListener(this);
		receiverName = (TextView) findViewById(R.id.receiverName);
		receiverTel = (TextView) findViewById(R.id.receiverTel);
		receiverAddress = (TextView) findViewById(R.id.receiverAddress);
		noPayRow = findViewById(R.id.nopay_row);
		// Both status rows stay hidden until bindOrder shows the one that matches the order state.
		noPayRow.setVisibility(View.GONE);
		paidRow = findViewById(R.id.paid_row);
		paidRow.setVisibility(View.GONE);
		findViewById(R.id.use_wechat_pay_ll).setOnClickListener(this);
		findViewById(R.id.use_alipay_ll).setOnClickListener(this);
		findViewById(R.id.use_delivery_pay_ll).setOnClickListener(this);
		((RadioButton)findViewById(R.id.use_delivery_pay)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.use_wechat_pay)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.use_alipay)).setOnCheckedChangeListener(this);
	    ((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(true);
		payTypeName = (TextView) findViewById(R.id.pay_type_name);
		payTypeLabel = (TextView) findViewById(R.id.pay_type_label);
		payTypeRow = findViewById(R.id.nopay_pay_type);
		payTimeText = (TextView) findViewById(R.id.paid_pay_type);
		payTimeRow = findViewById(R.id.paid_time_row);
		amountText = (TextView) findViewById(R.id.paid_amount);
		freeRow = findViewById(R.id.free_row);
		freeText = (TextView) findViewById(R.id.free);
		// Placeholder until bindOrder writes the real discount.
		freeText.setText("- ￥ 0");
		couponRow = findViewById(R.id.coupon_row);
		couponRow.setVisibility(View.GONE);
		discountLabel = (TextView) findViewById(R.id.discount_label);
		totalText = (TextView) findViewById(R.id.total);
		WeChatManager.getInstance(context).setPayCallback(this);
		// Runs last because the response fills the views found above.
		loadOrder();
	}

	public static void reloadOrder(OrderDetailAcitvity activity) {
		activity.fillData();
	}

	private void bindAddress(AddressDomain address) {
		if (address != null) {
			receiverName.setText(address.getName());
			receiverTel.setText(address.getTel());
			// Address and room are joined with no separator.
			receiverAddress.setText(address.getAddr() + address.getRoom());
		}
	}

	private void fillData() {
		if (orderItem != null) {
			bindAddress(orderItem.getAddress());
			bindOrder(orderItem.getOrder());
			goods = orderItem.getGoods();
			// With fewer than three goods, all of them fit in the collapsed two-item list, so the
			// expand row is hidden.
			if (goods == null || goods.size() < 3)
				expandLayout.setVisibility(View.GONE);
			refreshGoodsList();
		}
	}

	public static void startSettlement(OrderDetailAcitvity activity,
			PayChannel payChannel) {
		activity.requestSettlement(payChannel);

	}

	/**
	 * Sends the order id, user id, the channel's type code, the address id and platform "1".
	 * OrderPayCallback receives the result with the chosen channel.
	 */
	private void requestSettlement(PayChannel payChannel) {
		if (orderItem != null) {
			RequestParams params = new RequestParams();
			params.put("oid", orderItem.getOrder().getId());
			params.put("uid", LocalStore.getUid(context));
			params.put("type", payChannel.type + "");
			params.put("aid", orderItem.getOrder().getAddr_id() + "");
			params.put("platform", "1");
			String url = ApiUrls.orderUrl("settlement");
			HttpClient client = new HttpClient();
			client.request(url, params, new OrderPayCallback(this, context,
					payChannel));
		}
	}

	private void bindOrder(OrderDomian order) {
		// The state icon is shown only for completed orders and is never hidden again here.
		if (order.getState() == OrderState.COMPLETE.state)
			findViewById(R.id.order_state_icon).setVisibility(View.VISIBLE);
		payType = PayChannel.WECHAT.fromType(order.getPaytype());
		// NOPAY gets a pay action and TAKEOVER gets a manual refresh; for any other state, the
		// whole bottom bar is hidden.
		if (OrderState.NOPAY.state == order.getState()) {
			actionButton.setText(getString(R.string.action_pay));
			actionButton.setOnClickListener(new OrderDetailPayListener(this));
		} else if (OrderState.TAKEOVER.state == order.getState()) {
			actionButton.setText(getString(R.string.action_manual_refresh));
			actionButton.setOnClickListener(new OrderDetailMainListener(this));
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		orderIdText.setText(order.getId());
		createTimeText.setText(TimeFormatter.format(order.getCtime()));
		payTimeText.setText(TimeFormatter.format(order.getPtime()));
		amountText.setText("￥ " + order.getAmt());
		freeText.setText("- ￥" + order.getFree());
		// The labels use INVISIBLE rather than GONE, so they keep their space when there is no
		// discount.
		if (order.getFree() > 0) {
			freeLabelRight.setVisibility(View.VISIBLE);
			freeLabelLeft.setVisibility(View.VISIBLE);
			freeLabelRight.setText(getString(R.string.order_detail_place_holder, order.getFree()));
			freeLabelLeft.setText(getString(R.string.order_detail_place_holder, order.getFree()));
		} else {
			freeLabelRight.setVisibility(View.INVISIBLE);
			freeLabelLeft.setVisibility(View.INVISIBLE);
		}
		// Exactly one of the two status rows is visible after this step.
		if (OrderState.NOPAY.state != order.getState()) {
			noPayRow.setVisibility(View.GONE);
			paidRow.setVisibility(View.VISIBLE);
		} else {
			noPayRow.setVisibility(View.VISIBLE);
			paidRow.setVisibility(View.GONE);
		}

		// Checking a radio here can run onCheckedChanged, which rewrites the discount and total
		// text with the current freeAmount.
		if (order.getPaytype() == PayChannel.WECHAT.type) {
			payTypeLabel.setText(getString(R.string.wechat_pay));
			((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(true);
			freeAmount = order.getFree();

		} else if (order.getPaytype() == PayChannel.ALIPAY.type) {
			freeAmount = order.getFree();
			payTypeLabel.setText(getString(R.string.alipay_pay));
			((RadioButton)findViewById(R.id.use_alipay)).setChecked(true);
		} else if (order.getPaytype() == PayChannel.DAOFU.type) {
			payTypeLabel.setText(getString(R.string.delivery_pay));
			((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(true);
		} else {

			// An unknown paytype code leaves the label empty and the radio choice unchanged.
			payTypeLabel.setText("");
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// The amount minus the discount is shown with two decimals; for example, 25.5 - 3 gives
		// "合计：￥22.50".
		totalText.setText("合计：￥" + df.format(order.getAmt() - order.getFree()));
		payTypeName.setText(PayChannel.WECHAT.getTypeName(order.getPaytype()));
	}

	private void loadOrder() {
		if (orderId != null) {
			RequestParams params = new RequestParams();
			params.put("uid", LocalStore.getUid(context));
			params.put("oid", orderId);
			String url = ApiUrls.orderUrl("getOrder");
			HttpClient client = new HttpClient();
			// OrderDetailCallback receives the response.
			client.request(url, params, new OrderDetailCallback(this, context));
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_order_detail);
	}

	public static PayChannel getPayType(OrderDetailAcitvity activity) {
		return activity.payType;
	}

	/**
	 * While collapsed with more than two goods, the adapter gets subList(0, 2), which is a view of
	 * the first two items. With one or two goods, it gets the full list. With no goods, the
	 * previous adapter, possibly null, is set again.
	 */
	private void refreshGoodsList() {
		if (!expanded) {
			if (goods != null && goods.size() > 2) {
				List<GoodsDomain> temp = goods.subList(0, 2);
				goodsAdapter = new OrderGoodsAdapter(temp, context);
			} else if (goods != null && goods.size() > 0) {
				goodsAdapter = new OrderGoodsAdapter(goods, context);
			}
		} else {
			goodsAdapter = new OrderGoodsAdapter(goods, context);
		}
		goodsList.setAdapter(goodsAdapter);
	}

	@Override
	public void onClick(View v) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Each pay row click checks its own radio, which also runs onCheckedChanged. The code then
		// sets the same payType and text directly.
		switch (v.getId()) {
		case R.id.use_wechat_pay_ll:
			((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(true);
			((RadioButton)findViewById(R.id.use_alipay)).setChecked(false);
			((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(false);
			payType = PayChannel.WECHAT;
			// For example, with an amount of 30 and freeAmount 5, this shows "- ￥5.0" and
			// "￥25.00".
			float amt = freeAmount;
			if (null != orderItem) {
				freeText.setText("- ￥" + amt);
				totalText.setText("￥" + df.format(orderItem.getOrder()
						.getAmt() - amt));
			}
			break;
		case R.id.use_alipay_ll:
			((RadioButton)findViewById(R.id.use_alipay)).setChecked(true);
			((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(false);
			((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(false);
			payType = PayChannel.ALIPAY;
			float amt2 =freeAmount;
			if (null != orderItem) {
				freeText.setText("- ￥" + amt2);
				totalText.setText("￥" + df.format(orderItem.getOrder()
						.getAmt() - amt2));
			}
			break;
		case R.id.use_delivery_pay_ll:
			((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(false);
			((RadioButton)findViewById(R.id.use_alipay)).setChecked(false);
			((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(true);
			payType = PayChannel.DAOFU;
			if (null != orderItem) {
				// Delivery pay shows no discount and charges the full amount.
				freeText.setText("- ￥" + "0.0");
				totalText.setText("￥"
						+ df.format(orderItem.getOrder().getAmt()));
			}
			break;
		case R.id.titleBarLeftBtn:
			this.finish();
			break;

		case R.id.expend_layout:
			// Each click flips expanded, swaps the hint text and arrow icon, and rebuilds the list
			// to match.
			if (!expanded) {
				expanded = true;
				expandText.setText("");
				expandIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ic_down_grey_arrow));
			} else {
				expanded = false;
				expandText.setText(getString(R.string.expand));
				expandIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ic_down_arrow));
			}
			refreshGoodsList();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(PayChannel channel) {
		ToastUtil.show(context, "支付取消", Toast.LENGTH_LONG);
	}

	/**
	 * For WeChat and Alipay, the screen restarts itself with the same order id and then finishes,
	 * so a new instance loads the updated order. Other channels are ignored.
	 */
	@Override
	public void onSuccess(PayChannel channel, String... tradeInfos) {
		switch (channel) {
		case WECHAT:
			ToastUtil.show(context, "微信支付成功", Toast.LENGTH_LONG);
			Intent intent = new Intent(context, OrderDetailAcitvity.class);
			intent.putExtra("oid", orderItem.getOrder().getId());
			startActivity(intent);
			finish();
			break;
		case ALIPAY:
			ToastUtil.show(context, "支付成功", Toast.LENGTH_LONG);
			Intent intent2 = new Intent(context, OrderDetailAcitvity.class);
			intent2.putExtra("oid", orderItem.getOrder().getId());
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onError(PayChannel channel, String msg) {
		ToastUtil.show(context, "支付出错，稍后重试", Toast.LENGTH_LONG);
	}

	@Override
	public void onFailure(PayChannel channel, String msg) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			float amt = 0;
			switch (buttonView.getId()) {
			case R.id.use_wechat_pay:
				((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(true);
				((RadioButton)findViewById(R.id.use_alipay)).setChecked(false);
				((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(false);
				payType = PayChannel.WECHAT;
				amt = freeAmount;
				break;
			case R.id.use_alipay:
				((RadioButton)findViewById(R.id.use_alipay)).setChecked(true);
				((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(false);
				((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(false);
				
				payType = PayChannel.ALIPAY;
				amt = freeAmount;
				break;
			case R.id.use_delivery_pay:
				((RadioButton)findViewById(R.id.use_wechat_pay)).setChecked(false);
				((RadioButton)findViewById(R.id.use_alipay)).setChecked(false);
				((RadioButton)findViewById(R.id.use_delivery_pay)).setChecked(true);
				payType = PayChannel.DAOFU;
				// Delivery pay carries no discount.
				amt =  0.0f;
				break;
			}
			DecimalFormat df = new DecimalFormat("0.00");
			// The text is updated only after the order has been loaded.
			if (null != orderItem) {
				freeText.setText("- ￥" + amt);
				totalText.setText("￥" + df.format(orderItem.getOrder().getAmt()-amt));
			}
		}
		
	}
}
