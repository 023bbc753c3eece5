/*
 * Handles a plus tap on a grid cell: raises the count in the cell and on the goods, shows the
 * count and minus button, flies a dot through flyAnimator and queues message 1 with the goods id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.gl.toll.app.R;

class GridPlusClickListener implements View.OnClickListener {
    final GoodsGridAdapter adapter;

    private final GoodsGridHolder holder;
    private final int position;

    GridPlusClickListener(GoodsGridAdapter adapter, GoodsGridHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canClick) {
            adapter.clickCount++;
            try {
                int count = Integer.parseInt(holder.cartCountText.getText().toString()) + 1;
                adapter.goods.get(position).setShopCarCount(count);
                holder.cartCountText.setText(count + "");
                if (count > 0) {
                    // Only the step from 0 to 1 finds the count hidden, so the count and minus
                    // button are shown just then.
                    if (holder.cartCountText.getVisibility() == View.GONE) {
                        holder.cartCountText.setVisibility(View.VISIBLE);
                        holder.minusContainer.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {

            }
            // A fresh dot image is made for each tap and handed to flyAnimator with the tapped
            // view and the position.
            ImageView img = new ImageView(adapter.context);
            img.setImageResource(R.drawable.fly_goods_dot);
            adapter.flyAnimator.flyToTarget(img, v, position);
            // Dropping pending message 1 keeps rapid taps to one message, sent 1 s after the last
            // tap.
            adapter.handler.removeMessages(1);
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("pid", adapter.goods.get(position).getId());
            message.setData(bundle);
            message.obj = holder.cartCountText;
            adapter.handler.sendMessageDelayed(message, 1000);
        }
    }
}
