/*
 * Binds goods rows that show on-sale state, prices, image and cart quantity, and keeps each
 * GoodsDomain's shop car count matched to the cart. It registers with CartManager when built and
 * syncs the counts at once, then again on each cart change; the counts live on the goods objects,
 * so getView only reads them. Plus and minus taps go to listeners rebuilt on each bind with this
 * adapter, the position and the holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.CartDomain;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CartBestBuyAdapter extends BaseAdapter implements CartListener {
    private LayoutInflater inflater;
    List<GoodsDomain> goods;
    /**
     * -1 matches no position, so no row is marked selected while it keeps this value.
     */
    private int selectedPosition = -1;
    Context context;
    /**
     * Inflated for every row; it must hold the ids read in getView, and also sale_count and store
     * when showSaleDetail is set.
     */
    private int itemLayout;
    private boolean showSaleDetail;
    private boolean showCartControls;

    public CartBestBuyAdapter(Context context, List<GoodsDomain> goodsList, int itemLayout,
                         boolean showSaleDetail, boolean showCartControls) {
        this.context = context;
        this.showSaleDetail = showSaleDetail;
        this.showCartControls = showCartControls;
        this.goods = goodsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayout = itemLayout;
        // goods must already be set here, since the sync below walks that list.
        CartManager.getInstance(context).addListener(this);
        // 按当前购货车内容同步商品数量
        onCartChanged(CartManager.getInstance(context));
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<GoodsDomain> getGoods() {
        return goods;
    }

    public GoodsDomain getGoodsAt(int position) {
        return goods.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsAdapterHolder holder;
        if (convertView == null) {
            holder = new GoodsAdapterHolder();
            convertView = inflater.inflate(itemLayout, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
            holder.plusContainer = (LinearLayout) convertView.findViewById(R.id.plus);
            holder.minusContainer = (LinearLayout) convertView.findViewById(R.id.minus);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.cartCountText = (TextView) convertView.findViewById(R.id.cart_count);
            holder.repriceText = (TextView) convertView.findViewById(R.id.reprice);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.businessContainer = (RelativeLayout) convertView.findViewById(R.id.business);
            holder.unavailableContainer = (RelativeLayout) convertView.findViewById(R.id.unavailable);
            // The sale views are looked up only in this mode; otherwise those holder fields stay
            // null, and every later use checks the same flag.
            if (showSaleDetail) {
                holder.saleCountText = (TextView) convertView.findViewById(R.id.sale_count);
                holder.countText = (TextView) convertView.findViewById(R.id.store);
            }

            convertView.setTag(holder);

        } else {
            holder = (GoodsAdapterHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled view may still carry the selected flag from
        // another row.
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        GoodsDomain goodsDomain = goods.get(position);
        if (goodsDomain.getName() != null)
            holder.nameText.setText(goodsDomain.getName());

        // Only a state equal to BUSINESS.code, which is 1, shows the business block; any other
        // state shows the unavailable block.
        if (goodsDomain.getState() == AccountType.BUSINESS.code) {
            holder.unavailableContainer.setVisibility(View.GONE);
            holder.businessContainer.setVisibility(View.VISIBLE);
        } else {
            holder.unavailableContainer.setVisibility(View.VISIBLE);
            holder.businessContainer.setVisibility(View.GONE);
        }
        //-----------“+”的显示与隐藏
        if (showCartControls) {
            holder.plusContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the plus button's space, so rows line up either
            // way.
            holder.plusContainer.setVisibility(View.INVISIBLE);
        }

        if (showSaleDetail) {
            holder.saleCountText.setText(goodsDomain.getSale_count() + "");
            holder.countText.setText("" + goodsDomain.getCount());
        }
        //--------购物车商货数量
        if (goodsDomain.getShopCarCount() > 0) {
            // Example: a count of 3 shows "3" and the minus button, while a count of 0 hides both.
            holder.cartCountText.setVisibility(View.VISIBLE);
            holder.cartCountText.setText(goodsDomain.getShopCarCount() + "");
            holder.minusContainer.setVisibility(View.VISIBLE);
        } else {
            holder.cartCountText.setVisibility(View.GONE);
            holder.minusContainer.setVisibility(View.GONE);
        }
        //--------点击事件
        holder.minusContainer.setOnClickListener(new MinusClickListener(this, position, holder));
        holder.plusContainer.setOnClickListener(new PlusClickListener(this, position, holder));

        //------------原价
        holder.repriceText.setText(String.format(context.getString(R.string.price_format), goodsDomain.getReprice() + ""));
        // The price uses the same price_format string as the reprice above, with the number passed
        // as text.
        holder.priceText.setText(String.format(context.getString(R.string.price_format), goodsDomain.getPrice() + ""));
        String url = goodsDomain.getFirst_img();
        //图片链接可能为空字符串，此时不加载
        if (url != null && !"".equals(url)) {
            ImageLoader.getInstance().displayImage(url, holder.imageView, AppConfig.buildAvatarOptions
                    (0, R.drawable.goods_list_default, R.drawable.goods_list_default));
        } else { // a recycled row drops the picture of the goods it showed before
            ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.goods_list_default);
        }
        return convertView;
    }

    @Override
    public void onCartChanged(CartState cartState) {
        // 更新商品在购货车中的状态信息
        List<CartDomain> cartItems = cartState.getCartItems();
        // When either list is null, nothing is reset and no redraw is requested.
        if (cartItems != null && goods != null) {
            // 先将goods的状态变成初始状态
            for (int i = 0; i < goods.size(); i++) {
                // Resetting first drops the counts of goods that left the cart since the last
                // change.
                goods.get(i).setShopCarCount(0);
            }
            // 再将属于购货车中的state变成其count
            for (int i = 0; i < cartItems.size(); i++) {
                // Every cart item is checked against every goods, so 5 cart items and 20 goods
                // take 100 comparisons; a cart item with id 7 and count 2 sets 2 on each goods
                // with id 7.
                for (int j = 0; j < goods.size(); j++) {
                    if (cartItems.get(i).getId() == goods.get(j).getId()) {
                        goods.get(j).setShopCarCount(cartItems.get(i).getCount());
                    }
                }
            }
            // 将此adapter置为脏数据
            notifyDataSetChanged();
        }
    }
}
