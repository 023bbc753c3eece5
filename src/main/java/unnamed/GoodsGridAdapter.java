/*
 * Shows GoodsDomain items in a grid, one row_commodity cell each, and ties each cell's plus and
 * minus controls to cart updates. getView fills in name, sales, stock, prices and image. It shows
 * the cart count and minus control only for items already in the cart, and gives each cell fresh
 * GridPlusClickListener and GridMinusClickListener instances. The accumulated clickCount is sent
 * in one batch through handler, which clears canClick; CartManager later calls onCartChanged,
 * which sets it back to true.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter implements CartListener, GoodsAnimationListener {
    List<GoodsDomain> goods;
    Context context;
    private LayoutInflater inflater;
    /**
     * Cleared by CartUpdateHandler when a batch is sent and set again only in onCartChanged, so
     * while it is false a cart request is still pending.
     */
    boolean canClick = true;
    FlyAnimator flyAnimator;
    private View parentView;
    /**
     * Read and then reset to 0 by CartUpdateHandler on every add or remove message.
     */
    public int clickCount;

    /**
     * Handler's no-argument constructor binds to the creating thread's Looper, so the adapter must
     * be created on a thread that has one, such as the main thread.
     */
    public Handler handler = new CartUpdateHandler(this);

    public GoodsGridAdapter(List<GoodsDomain> goodsList, Context context, View parentView) {
        goods = goodsList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.parentView = parentView;
        flyAnimator = new FlyAnimator(context, parentView);
        flyAnimator.setListener(this);
        // Registers with the CartManager singleton so that cart results reach onCartChanged.
        CartManager.getInstance(context).addListener(this);
    }

    public void setGoods(List<GoodsDomain> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be built before any goods arrive.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsGridHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_commodity, null);
            holder = new GoodsGridHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
            holder.plusContainer = (LinearLayout) convertView.findViewById(R.id.plus);
            holder.minusContainer = (LinearLayout) convertView.findViewById(R.id.minus);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.cartCountText = (TextView) convertView.findViewById(R.id.cart_count);
            holder.repriceText = (TextView) convertView.findViewById(R.id.reprice);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.saleCountText = (TextView) convertView.findViewById(R.id.sale_count);
            holder.countText = (TextView) convertView.findViewById(R.id.store);
            holder.businessContainer = (RelativeLayout) convertView.findViewById(R.id.business);
            holder.unavailableContainer = (RelativeLayout) convertView.findViewById(R.id.unavailable);
            convertView.setTag(holder);
        } else {
            holder = (GoodsGridHolder) convertView.getTag();
        }

        GoodsDomain item = goods.get(position);
        if (item.getName() != null) {
            holder.nameText.setText(item.getName());
        }
        holder.saleCountText.setText(item.getSale_count() + "");
        holder.countText.setText("" + item.getCount());

        //----------------左边-号的显示与隐藏
        if (item.getShopCarCount() > 0) {
            holder.cartCountText.setVisibility(View.VISIBLE);
            holder.cartCountText.setText(item.getShopCarCount() + "");
            holder.minusContainer.setVisibility(View.VISIBLE);
        } else {
            holder.cartCountText.setVisibility(View.GONE);
            holder.cartCountText.setText("0");
            holder.minusContainer.setVisibility(View.GONE);
        }


        //---------------底下可行/不可行的显示与隐藏
        if (item.getState() == AccountType.BUSINESS.code) {
            holder.unavailableContainer.setVisibility(View.GONE);
            holder.businessContainer.setVisibility(View.VISIBLE);
        } else {
            holder.unavailableContainer.setVisibility(View.VISIBLE);
            holder.businessContainer.setVisibility(View.GONE);
        }
        // New listeners are attached on every bind, so a recycled cell acts on its current
        // position and not on the one it was first created for.
        holder.minusContainer.setOnClickListener(new GridMinusClickListener(this, holder, position));
        holder.plusContainer.setOnClickListener(new GridPlusClickListener(this, holder, position));


        //------------原价
        holder.repriceText.setText(item.getReprice() + "");
        holder.priceText.setText(item.getPrice() + "");
        ImageLoader.getInstance().displayImage(item.getFirst_img(), holder.imageView, AppConfig.buildAvatarOptions
                (0, R.drawable.goods_list_default, R.drawable.goods_list_default));
        return convertView;
    }

    @Override
    public void onAnimationStart(int position) {

    }

    @Override
    public void onAnimationEnd(int position) {

    }

    @Override
    public void onCartChanged(CartState cartState) {
        canClick = true;
    }
}
