/*
 * Shows one product's details, a grid of best-buy items and a quantity picker with an add-to-cart
 * action. initViews reads the product id from the intent, registers this screen with CartManager
 * and sends two POST requests. It passes this activity to each response object, and the public
 * showGoodsDetails and showGoodsList fill the screen from the loaded data. An add-to-cart tap sets
 * addingToCart, shows a loading dialog and asks CartManager to add the item. The next
 * onCartChanged then updates the badge, cancels the dialog and opens the cart screen. onResume
 * clears the flag, and onDestroy unregisters the listener.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.CartDomain;
import com.gl.toll.app.bean.business.GoodsCommentDomain;
import com.gl.toll.app.bean.business.GoodsDetailsDomain;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.widget.BadgeView;
import com.gl.toll.app.widget.CircleImageView;
import com.gl.toll.app.widget.NoScrollGridView;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AutoPlayController;
import unnamed.BestBuyResponse;
import unnamed.CartListener;
import unnamed.CartManager;
import unnamed.CartState;
import unnamed.CommodityDetailsResponse;
import unnamed.CommodityItemClickListener;
import unnamed.BestBuyAdapter;
import unnamed.HttpClient;
import unnamed.ImageViewBean;
import unnamed.LoadingDialog;
import unnamed.MathUtil;
import unnamed.RequestParams;
import unnamed.TimeFormatter;
import unnamed.UserPrefs;
import unnamed.ViewUtils;

public class CommodityDetailsActivity extends BaseActivity implements CartListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private BadgeView cartBadge;
    private ImageIndicatorView imageIndicator;
    private TextView nameView;
    private TextView repriceView;
    private TextView priceView;
    private TextView countView;
    private TextView pointView;
    private TextView descView;
    private TextView commentCountView;
    private NoScrollGridView gridView;
    private String productId;
    private String typeId;
    private RatingBar avgRatingBar;
    private ScrollView scrollView;
    private ImageView increaseButton;
    private TextView quantityView;
    private ImageView decreaseButton;
    private LinearLayout addToCartLayout;
    private LinearLayout evaluationLayout;

    private TextView userNameView;
    private TextView commentTimeView;
    private TextView commentView;
    private CircleImageView avatarView;
    private LinearLayout evaluationEntryLayout;
    private RatingBar commentRatingBar;
    // set while an add-to-cart request is pending, so the cart update opens the cart screen
    private boolean addingToCart;

    /**
     * A new dialog is made on each add-to-cart tap; onCartChanged cancels it when the cart update
     * arrives.
     */
    LoadingDialog progressDialog;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_commodity_details);
    }

    @Override
    public void initViews() {
        titleBarHelper.setTitle(getString(R.string.activity_commodity_details_title));
        titleBarHelper.setOnBackClickListener(this);
        imageIndicator = (ImageIndicatorView) findViewById(R.id.commodityFlowIndicatorView);
        gridView = (NoScrollGridView) findViewById(R.id.commodityListView);
        gridView.setOnItemClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.commodityScrollView);
        increaseButton = (ImageView) findViewById(R.id.addButton);
        quantityView = (TextView) findViewById(R.id.cartItemQuentity);
        decreaseButton = (ImageView) findViewById(R.id.subButton);
        cartBadge = (BadgeView) findViewById(R.id.cart_badge);

        // The badge starts from the count CartManager holds now, and later counts arrive through
        // onCartChanged once this screen is registered as a listener.
        CartManager cartManager = CartManager.getInstance(context);
        cartManager.addListener(this);
        int cartCount = cartManager.getCartCount();
        cartBadge.setText(cartCount + "");
        evaluationLayout = (LinearLayout) findViewById(R.id.evaluationLayout);
        // The evaluation section stays hidden until showGoodsDetails finds at least one comment.
        ViewUtils.setViewVisibility(evaluationLayout, View.GONE);
        addToCartLayout = (LinearLayout) findViewById(R.id.addToCartLayout);
        evaluationEntryLayout = (LinearLayout) findViewById(R.id.evaluationBtn);

        RelativeLayout cartLayout = (RelativeLayout) findViewById(R.id.cartLayout);
        cartLayout.setOnClickListener(this);
        imageIndicator.setOnPageItemClickListener(new CommodityItemClickListener(this));
        gridView.setSelector(getResources().getDrawable(R.drawable.goods_selector));
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
        addToCartLayout.setOnClickListener(this);
        evaluationEntryLayout.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.goodsName);
        repriceView = (TextView) findViewById(R.id.goodsreprice);
        priceView = (TextView) findViewById(R.id.goodsPrice);
        ViewUtils.setTextPaintFlags(priceView, 3);
        countView = (TextView) findViewById(R.id.goodsSales);
        pointView = (TextView) findViewById(R.id.goodsPoint);
        descView = (TextView) findViewById(R.id.goodsText);
        avgRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        commentCountView = (TextView) findViewById(R.id.evaluationText);
        commentRatingBar = (RatingBar) findViewById(R.id.commentRatingBar);
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        userNameView = (TextView) findViewById(R.id.userName);
        commentTimeView = (TextView) findViewById(R.id.commentTime);
        commentView = (TextView) findViewById(R.id.commentContent);

        // The pid extra is the product shown here and is also sent with the evaluation-list intent
        // and the add-to-cart call; the tid extra is only stored.
        Intent intent = getIntent();
        productId = intent.getStringExtra("pid");
        typeId = intent.getStringExtra("tid");


        String userId = UserPrefs.getUserId(context);
        String shopId = UserPrefs.getShopId(context);

        // Both requests are sent here, one after the other, and each one's data fills its own part
        // of the screen.
        loadGoodsDetails(productId, userId, shopId);
        loadBestBuy(userId, shopId);
    }

    private void loadBestBuy(String userId, String shopId) {
        RequestParams params = new RequestParams();
        params.put("uid", userId);
        params.put("sid", shopId);
        new HttpClient().post(ApiUrls.goodsUrl("bestBuy"), params, new BestBuyResponse(this, context));
    }

    /**
     * Builds a new adapter on each call, replacing the previous list; onItemClick reads the tapped
     * item back from this adapter's goods.
     */
    public void showGoodsList(List<GoodsDomain> goods) {
        BestBuyAdapter adapter = new BestBuyAdapter(goods, context);
        gridView.setAdapter(adapter);
    }

    /**
     * Sends pid, uid and sid; sid is read again from UserPrefs.
     */
    private void loadGoodsDetails(String productId, String userId, String shopId) {
        RequestParams params = new RequestParams();
        params.put("pid", productId);
        params.put("uid", userId);
        params.put("sid", UserPrefs.getShopId(context));
        new HttpClient().post(ApiUrls.goodsUrl("goodsDetails"), params, new CommodityDetailsResponse(this, context));
    }

    /**
     * A null goodsDomain leaves the screen unchanged; otherwise goodsDetailsDomain must be
     * non-null and its comment array non-null, because both are used without checks. Only the
     * first comment is shown.
     */
    public void showGoodsDetails(GoodsDetailsDomain goodsDetailsDomain, GoodsDomain goodsDomain) {
        if (goodsDomain != null) {
            nameView.setText(goodsDomain.getName());
            // Both prices get a fixed leading character; the reprice text also gets a space after
            // it.
            repriceView.setText("\uffe5 " + goodsDomain.getReprice());
            priceView.setText("\uffe5" + goodsDomain.getPrice());
            ViewUtils.setTextPaintFlags(priceView, 3);
            // The view's current text is the format pattern, so the layout text must hold the
            // placeholder; a pattern with one %s and a count of 12 shows 12 in its place.
            countView.setText(String.format(countView.getText().toString(), goodsDomain.getCount()));
            pointView.setText(goodsDomain.getPoint() + "");
            descView.setText(goodsDomain.getText());
            avgRatingBar.setRating(goodsDomain.getAvg_score());
            // The formatted comment count is trimmed of leading and trailing whitespace.
            commentCountView.setText(String.format(commentCountView.getText().toString(), goodsDomain.getComment_count()).trim());

            GoodsCommentDomain[] goodsComment = goodsDetailsDomain.getGoodsComment();

            // An empty array hides the evaluation section through the else branch.
            if (goodsComment.length > 0) {
                ViewUtils.setViewVisibility(evaluationLayout, View.VISIBLE);
                GoodsCommentDomain goodsCommentDomain = goodsComment[0];
                if (goodsCommentDomain.getImg() != null && !"".equals(goodsCommentDomain.getImg())) {
                    ImageLoader.getInstance().displayImage(goodsCommentDomain.getImg(), avatarView);
                }
                // The score goes through a string into a float, so a score of 4 becomes "4" and
                // then 4.0f; text that is not a number would throw NumberFormatException.
                commentRatingBar.setRating(Float.valueOf(goodsCommentDomain.getScore() + ""));
                userNameView.setText(goodsCommentDomain.getUserName());

                // A null time leaves whatever text the view already had.
                if (goodsCommentDomain.getCtime() != null) {
                    commentTimeView.setText(TimeFormatter.format(goodsCommentDomain.getCtime().toString()));
                }
                commentView.setText(goodsCommentDomain.getComment());

                String avatarUrl = goodsCommentDomain.getImg();
                if (avatarUrl != null && !"".equals(avatarUrl)) {
                    ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
                }
            } else {
                ViewUtils.setViewVisibility(evaluationLayout, View.GONE);

            }
            // The product's image array feeds the banner and must not be null, because showBanner
            // reads its length.
            showBanner(goodsDomain.getImage_file());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so CartManager no longer calls onCartChanged on this destroyed screen.
        CartManager.getInstance(context).removeListener(this);
    }

    @Override
    public void onClick(View v) {
        // titleBarLeftBtn reaches this switch because initViews passed this activity to
        // setOnBackClickListener.
        switch (v.getId()) {
            case R.id.evaluationBtn:
                Intent intent = new Intent(context, EvaluationListActivity.class);
                intent.putExtra("pid", productId + "");
                startActivity(intent);
                break;
            case R.id.cartLayout:
                startActivity(new Intent(context, ShoppingCarAcitivity.class));
                break;
            case R.id.titleBarLeftBtn:
                finish();
                break;
            case R.id.addButton:
                // parseInt needs the quantity view to hold a plain integer; the new value comes
                // from MathUtil.add.
                int count = Integer.parseInt(quantityView.getText().toString());
                quantityView.setText(MathUtil.add(count, 1) + "");
                break;
            case R.id.subButton:
                // Reuses the count variable declared in the addButton case, since all cases share
                // one switch scope.
                count = Integer.parseInt(quantityView.getText().toString());
                quantityView.setText(MathUtil.subtractIfPositive(count, 1) + "");
                break;
            case R.id.addToCartLayout:
                // The flag is set before addToCart, so the cart change that this call causes is
                // the one that opens the cart screen.
                progressDialog = new LoadingDialog(context, getString(R.string.data_loading));
                progressDialog.show();
                addingToCart = true;
                String userId = UserPrefs.getUserId(context);
                String shopId = UserPrefs.getShopId(context);
                // The quantity sent is the number shown in the quantity view at tap time.
                CartManager.getInstance(context).addToCart(userId, productId + "", shopId, Integer.valueOf(quantityView.getText().toString()));
                break;

        }
    }


    @Override
    protected void onResume() {
        // onResume also runs on first start and when returning from another screen, so a cart
        // change after coming back no longer opens the cart.
        super.onResume();
        addingToCart=false;
    }

    /**
     * Makes one ImageViewBean per URL, each using the same drawable while loading and after a
     * failure; an empty array gives an empty banner.
     */
    private void showBanner(String[] pictureUrls) {
        List<ImageViewBean> imageUrlList = new ArrayList<>();
        int urlLength = pictureUrls.length;
        for (int i = 0; i < urlLength; i++) {
            ImageViewBean ivBean = new ImageViewBean();
            ivBean.setUri(pictureUrls[i]);
            ivBean.setRounder(0);
            ivBean.setLoadingRes(R.drawable.img_defaultbg);
            ivBean.setLoadFailRes(R.drawable.img_defaultbg);
            imageUrlList.add(ivBean);
        }
        imageIndicator.setInfiniteLoop(true);
        imageIndicator.setImageList(imageUrlList);
        imageIndicator.refresh();

        // A new controller is made and started on every call, so each details response starts its
        // own auto-play.
        AutoPlayController autoPlayController = new AutoPlayController(imageIndicator);
        autoPlayController.setAutoPlaying(true);
        autoPlayController.setLoopLimit(-1);
        autoPlayController.setInterval(5000L, 5000L);
        autoPlayController.start();
    }

    @Override
    public void onCartChanged(CartState cartState) {
        List<CartDomain> cartItems = cartState.getCartItems();
        if (cartItems == null || cartState.getCartCount() == 0) {
            cartBadge.setVisibility(View.INVISIBLE);
        } else {
            cartBadge.setText(cartState.getCartCount() + "");
            cartBadge.setVisibility(View.VISIBLE);
        }

        // Clearing the flag first means later cart changes only update the badge.
        if (addingToCart) {
            addingToCart = false; // only the change this screen's add causes opens the cart
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            startActivity(new Intent(context, ShoppingCarAcitivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.commodityListView:
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                intent.putExtra("pid", String.valueOf(((BestBuyAdapter) gridView.getAdapter()).getGoods().get(position).getId()));
                startActivity(intent);
                break;
        }
    }
}
