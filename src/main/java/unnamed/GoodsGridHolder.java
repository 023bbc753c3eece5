/*
 * Holds the child views of one row_commodity cell for GoodsGridAdapter; they are filled once when
 * the cell is inflated and read back from the tag when it is reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 当你要检索其中的某一项对应的View的关键数据时，可以把这些关键数据保存在Holder中，然后放入到Tag内。
 */
class GoodsGridHolder {
    public TextView countText;  //库存量
    public TextView saleCountText; //销量
    public LinearLayout minusContainer; //减，布局容器
    public LinearLayout plusContainer;  //加，布局容器
    /**
     * Shown only when the item's state matches the business code; unavailableContainer is shown in
     * every other case.
     */
    public RelativeLayout businessContainer;
    public RelativeLayout unavailableContainer;
    public TextView cartCountText; //购物车中的数量
    public TextView nameText; //商品名字
    public TextView repriceText;  //原价
    public TextView priceText; //售价
    public ImageView imageView;
}
