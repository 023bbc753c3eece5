/*
 * Drives checkout for an order passed in as JSON: initViews builds the screen, then sends the
 * order to the server and separately requests the user's default address. Results come back
 * through the static apply and set methods, which fill orderItem, addressId and the goods list.
 * The payment rows pick a PayChannel and redraw the deduction and total from freeAmount, which
 * showOrder stores. Pay now needs a non-null addressId and orderItem before submitPayment sends
 * the settlement request, and payment outcomes arrive through the ExtendedResultCallback methods
 * registered with the WeChatManager in initViews.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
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
import unnamed.GoodsAdapter;
import unnamed.HttpClient;
import unnamed.PayChannel;
import unnamed.PaymentAddressCallback;
import unnamed.PaymentOrderCallback;
import unnamed.PaymentPayCallback;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.ApiUrls;
import unnamed.UserPrefs;
import unnamed.WeChatManager;

/**
 * 支付
 */
public class PaymentActivity extends BaseActivity implements ExtendedResultCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Null until setOrderItem is called; submitPayment and the price redraws in the pay-type
     * handlers do nothing while it is null.
     */
    private OrderItemDomain orderItem;
    /**
     * Deduction copied from the order in showOrder; reapplied when ALIPAY or WECHAT is chosen and
     * replaced by zero for PayChannel.DAOFU.
     */
    private float freeAmount;
    /**
     * Starts as WECHAT, but initViews checks the Alipay button after registering the listener, so
     * onCheckedChanged sets it to ALIPAY before any user action.
     */
    private PayChannel payType = PayChannel.WECHAT;
    private WeChatManager payManager;
    
    // 订单
    private View orderItemView;
    private TextView goodsCountText;
    private View placeholderView;

    // 地址
    private View addressPickView;
    private TextView addressNameText;
    private TextView addressTelText;
    private TextView addressDetailText;
    private View addressManageView;
    /**
     * Null means no usable address; only showAddress sets it, from an address with a non-zero id,
     * and pay now refuses to proceed while it is null.
     */
    private String addressId;
    
    // 价格明细
    private TextView amountText;
    private View freeRowView;
    private TextView freeText;
    private TextView freeLabelText;
    private TextView freeAmountText;
    private View discountRowView;
    private TextView discountText;
    private TextView totalText;

    /**
     * Static accessors give code outside this class read and write access to private state;
     * setOrderItem is the only way orderItem gets a value.
     */
    public static OrderItemDomain getOrderItem(PaymentActivity activity) {
        return activity.orderItem;
    }

    public static void setOrderItem(PaymentActivity activity, OrderItemDomain orderItem) {
        activity.orderItem = orderItem;
    }

    public static PayChannel getPayType(PaymentActivity activity) {
        return activity.payType;
    }

    public static WeChatManager getPayManager(PaymentActivity activity) {
        return activity.payManager;
    }
    
    @Override
    public void setLayout() {
        setContentView(R.layout.layout_payment);        
    }

    @Override
    public void initViews() {
        titleBarHelper.setTitle(getString(R.string.payment_moneyamt));
        titleBarHelper.setRightVisibility(View.GONE);
        titleBarHelper.setRightText("");
        titleBarHelper.setOnClickListener(this);
        
        addressPickView = findViewById(R.id.addaddress);
        addressNameText = (TextView) findViewById(R.id.addressname);
        addressTelText = (TextView) findViewById(R.id.addresstel);
        addressDetailText = (TextView) findViewById(R.id.detailaddress);
        freeAmountText = (TextView) findViewById(R.id.javadiscounttext);
        freeLabelText = (TextView) findViewById(R.id.freelabel);
        
        addressPickView.setOnClickListener(this);
        
        addressManageView = findViewById(R.id.addressmanageLayout);
        addressManageView.setVisibility(View.GONE);
        addressManageView.setOnClickListener(this);
        
        findViewById(R.id.alipay_layout).setOnClickListener(this);
        findViewById(R.id.weixinpay_layout).setOnClickListener(this);
        findViewById(R.id.paywhendeliver_layout).setOnClickListener(this);
        
        ((RadioButton)findViewById(R.id.alipay_selected)).setOnCheckedChangeListener(this);
        ((RadioButton)findViewById(R.id.weixinpay_selected)).setOnCheckedChangeListener(this);
        ((RadioButton)findViewById(R.id.paywhendeliver_selected)).setOnCheckedChangeListener(this);
        
        ((RadioButton)findViewById(R.id.alipay_selected)).setChecked(true);
        
        // 订单
        orderItemView = findViewById(R.id.ordercourselistlayout);
        orderItemView.setOnClickListener(this);
        goodsCountText = (TextView) findViewById(R.id.coursecount);
        placeholderView = findViewById(R.id.useimage);
        
        // 价格明细
        amountText = (TextView) findViewById(R.id.useGoodsPrice);
        freeRowView = findViewById(R.id.cutlinestoplayout);
        freeText = (TextView) findViewById(R.id.useFreeAmtText);
        // Starts at zero so the price block shows a deduction line before the order has loaded.
        freeText.setText("- ￥ 0");
        
        discountRowView = findViewById(R.id.cutlineJavaDiscountlayout);
        discountRowView.setVisibility(View.GONE);
        discountText = (TextView) findViewById(R.id.orderJavaDiscountText);

        totalText = (TextView) findViewById(R.id.paymoneyamt);
        
        // 支付
        payManager = WeChatManager.getInstance(context);
        // Registers this activity as the pay callback, so onSuccess, onCancel and onError below
        // report the payment outcome.
        payManager.setPayCallback(this);
        
        findViewById(R.id.paynow).setOnClickListener(this);
        
        // 下单
        createOrder();
        
        // Runs right after createOrder; both requests are asynchronous, so the address and the
        // order can arrive in either order.
        loadDefaultAddress();
    }
    
    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
    	String url = ApiUrls.addrUrl("getDefault");
    	RequestParams params = new RequestParams();
    	params.put("uid", UserPrefs.getUserId(context));
    	
    	HttpClient httpClient = new HttpClient();
    	httpClient.request(url, params, new PaymentAddressCallback(this, context, false));
    }
    
    /**
     * 显示收货地址
     */
    public static void applyAddress(PaymentActivity activity, AddressDomain address) {
    	activity.showAddress(address);
    }
    
    private void showAddress(AddressDomain address) {
		// A null address and an id of 0 are treated alike: the pick row shows again and addressId
		// is cleared, which blocks payment.
		if (address != null && address.getId() != 0) {
			addressNameText.setText(address.getName());
			addressTelText.setText(address.getTel());
			// Street and room are joined with no separator.
			addressDetailText.setText(address.getAddr() + address.getRoom());
			addressId = address.getId() + "";
			addressPickView.setVisibility(View.GONE);
			addressManageView.setVisibility(View.VISIBLE);
		} else {
			addressId = null;
			addressPickView.setVisibility(View.VISIBLE);
			addressManageView.setVisibility(View.GONE);
		}    	
    }
    
    /**
     * 下单
     */
    private void createOrder() {
    	// The order arrives as a JSON string extra and is forwarded without being parsed here.
    	String orderJson = getIntent().getStringExtra("orderJson");
    	
    	String url = ApiUrls.orderUrl("newOrder");
    	
    	RequestParams params = new RequestParams();
    	params.put("orderJson", orderJson);
    	
    	HttpClient httpClient = new HttpClient();
    	httpClient.request(url, params, new PaymentOrderCallback(this, context));
    }
    
    /**
     * 显示订单金额
     */
    public void showOrder(OrderItemDomain orderItem) {
    	OrderDomian order = orderItem.getOrder();
    	
    	amountText.setText("￥ " + order.getAmt());
    	
    	freeText.setText("- ￥" + order.getFree());
    	
    	float free = order.getFree();
    	
    	// Both quota labels show only for a positive deduction; INVISIBLE keeps their space in the
    	// layout.
    	if (order.getFree() > 0) {
            freeLabelText.setVisibility(View.VISIBLE);
            freeAmountText.setVisibility(View.VISIBLE);
            
            freeLabelText.setText(getString(R.string.order_quotas, order.getFree()));
            freeAmountText.setText(getString(R.string.order_quotas, order.getFree()));
    	} else {
            freeLabelText.setVisibility(View.INVISIBLE);
            freeAmountText.setVisibility(View.INVISIBLE);
    	}
        
        // Stored for the pay-type handlers, which reapply it for ALIPAY and WECHAT.
        freeAmount = free;
        
        DecimalFormat df = new DecimalFormat("0.00");
        
        // For amt 100 and free 12.5 the deduction line reads "- ￥12.5" as raw float text, while
        // the total reads "合计：￥87.50", since only the total goes through the two-decimal format.
        totalText.setText("合计：￥" + df.format(order.getAmt() - order.getFree()));
    }
        
    /**
     * 显示商品数量
     */
    private void showGoodsCount(int count) {
    	goodsCountText.setText(String.format(getString(R.string.goods_coursecount), count));
    }
    
    /**
     * 显示订单商品列表
     */
    public static void applyGoodsList(PaymentActivity activity, List goodsList) {
    	activity.showGoods(goodsList);
    }
    
    /**
     * 显示商品列表
     */
    private void showGoods(List<GoodsDomain> goodsList) {
    	// The list view is looked up on each call rather than kept from initViews.
    	LinearListView goodsListView = (LinearListView)findViewById(R.id.ordercoursename);
    	// goodsList must not be null; its size feeds the count label.
    	showGoodsCount(goodsList.size());
    	
    	goodsListView.setAdapter(new GoodsAdapter(this, context, goodsList));
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than RESULT_OK, including backing out of an address screen, reloads the
		// default address from the server instead of keeping the one shown.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 新增收货地址
			case 13:
				// Request code 13 matches the add-address screen started from onClick; the new
				// address comes back as a serializable extra.
				AddressDomain address = (AddressDomain) data
						.getSerializableExtra("address");
				showAddress(address);
				break;
			// 地址管理
			case 14:
				// Request code 14 matches the address manager started in select mode.
				address = (AddressDomain) data.getSerializableExtra("address");
				showAddress(address);
				break;
			}
		} else {
			loadDefaultAddress();
		}
	}
    
	@Override
	public void onClick(View v) {
		DecimalFormat df = new DecimalFormat("0.00");
		
		switch (v.getId()) {
		case R.id.titleBarLeftBtn:
			finish();
			break;
		case R.id.paynow:
			// Payment waits until showAddress has accepted an address with a non-zero id.
			if (addressId == null) {
				ToastUtil.show(context, "请填写收货地址", Toast.LENGTH_LONG);
				return;
			}

			// 发起支付
			submitPayment();
			break;
		// 地址管理
		case R.id.addressmanageLayout:
			Intent addressIntent = new Intent(context, AddressManageAcitvity.class);
			// The select flag asks the manager screen to hand back a chosen address.
			addressIntent.putExtra("select", true);
			startActivityForResult(addressIntent, 14);
			break;
		case R.id.addaddress:
			startActivityForResult(new Intent(context, AddressDetailManageAcitvity.class), 13);
			break;
		// 订单商品列表
		case R.id.ordercourselistlayout:
			Intent commodityListIntent = new Intent(context, OrderCommodityListActivity.class);
			// Passes the current orderItem, which is still null if the order has not loaded.
			commodityListIntent.putExtra("orderItem", orderItem);
			startActivity(commodityListIntent);
			break;
		// 支付方式
		case R.id.alipay_layout:
			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(true);
			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(false);
			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(false);
			
			// The row click repeats the work of onCheckedChanged; the setChecked calls above
			// already fire that listener for the button that changes state.
			payType = PayChannel.ALIPAY;
        	
        	float free = freeAmount;
            
            if (orderItem != null) {
                freeText.setText("- ￥" + free);
                
                totalText.setText("合计：￥" + df.format(orderItem.getOrder().getAmt() - free));
            }
            
            break;
		case R.id.weixinpay_layout:
			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(true);
			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(false);
			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(false);
			
        	payType = PayChannel.WECHAT;
        	
        	free = freeAmount;
        	
            if (orderItem != null) {
                freeText.setText("- ￥" + free);
                
                totalText.setText("合计：￥" + df.format(orderItem.getOrder().getAmt() - free));
            }

			break;
		case R.id.paywhendeliver_layout:
			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(false);
			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(false);
			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(true);
			
        	// PayChannel.DAOFU shows no deduction, so the total is the full amount: amt 100 gives
        	// 合计：￥100.00.
        	payType = PayChannel.DAOFU;

            if (orderItem != null) {
                freeText.setText("- ￥" + 0.0F);
                
                totalText.setText("合计：￥" + df.format(orderItem.getOrder().getAmt() - 0.0F));
            }

			break;
		}		
	}
	
	/**
	 * 结算
	 */
	private void submitPayment() {
		// Without an order nothing is sent and the tap has no visible effect.
		if (orderItem != null) {
            String url = ApiUrls.orderUrl("settlement");

            RequestParams params = new RequestParams();
            params.put("oid", orderItem.getOrder().getId());
            params.put("uid", UserPrefs.getUserId(context));
            // The channel goes out as its code turned into text.
            params.put("type", payType.code + "");
            params.put("aid", addressId);
            params.put("platform", "1");
            
            HttpClient httpClient = new HttpClient();
            httpClient.request(url, params, new PaymentPayCallback(this, context));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button is handled; uncheck events are ignored, so the
		// setChecked(false) calls inside do nothing here.
		if (isChecked) {
			DecimalFormat df = new DecimalFormat("0.00");
			
			// Stays 0 for PayChannel.DAOFU, so that branch shows the full amount.
			float free = 0;
            
            switch (buttonView.getId()) {
            case R.id.alipay_selected:
    			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(true);
    			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(false);
    			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(false);
    			
            	payType = PayChannel.ALIPAY;
            	
            	free = freeAmount;
            	break;
            case R.id.weixinpay_selected:
    			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(true);
    			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(false);
    			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(false);
            	payType = PayChannel.WECHAT;
            	
            	free = freeAmount;
            	break;
            case R.id.paywhendeliver_selected:
    			((RadioButton)findViewById(R.id.alipay_selected)).setChecked(false);
    			((RadioButton)findViewById(R.id.weixinpay_selected)).setChecked(false);
    			((RadioButton)findViewById(R.id.paywhendeliver_selected)).setChecked(true);

            	payType = PayChannel.DAOFU;
            	break;
            }
            
            // Before the order loads only payType changes; showOrder later draws prices from the
            // order's own deduction whatever channel is chosen.
            if (orderItem != null) {
                freeText.setText("- ￥" + free);
                
                totalText.setText("合计：￥" + df.format(orderItem.getOrder().getAmt() - free));
            }
		}
	}

	@Override
	public void onCancel(PayChannel channel) {
		ToastUtil.show(context, "支付取消", Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(PayChannel channel, String... tradeInfos) {
		// Both online channels show a toast, open the order detail screen for this order and
		// finish this one; PayChannel.DAOFU leaves the screen as it is.
		switch (channel) {
		case WECHAT:
			ToastUtil.show(context, "微信支付成功", Toast.LENGTH_LONG);
			
            Intent orderDetailIntent = new Intent(context, OrderDetailAcitvity.class);
            orderDetailIntent.putExtra("oid", orderItem.getOrder().getId());
            startActivity(orderDetailIntent);
            
            finish();
			break;
		case ALIPAY:
			ToastUtil.show(context, "支付成功", Toast.LENGTH_LONG);
			
            Intent orderDetailIntent2 = new Intent(context, OrderDetailAcitvity.class);
            orderDetailIntent2.putExtra("oid", orderItem.getOrder().getId());
            startActivity(orderDetailIntent2);
            
            finish();
			break;
		case DAOFU:
			break;
		}
	}

	@Override
	public void onError(PayChannel channel, String errMsg) {
		ToastUtil.show(context, "支付出错，稍后重试", Toast.LENGTH_LONG);
	}

	@Override
	public void onFailure(PayChannel channel, String errMsg) {
	}
    
}
