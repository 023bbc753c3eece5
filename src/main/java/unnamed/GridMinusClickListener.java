/*
 * Handles a minus tap on a grid cell: lowers the count in the cell and on the goods, hides the
 * count and minus button at zero, then queues message 2 with the goods id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class GridMinusClickListener implements View.OnClickListener {
    final GoodsGridAdapter adapter;

    private final GoodsGridHolder holder;
    private final int position;

    GridMinusClickListener(GoodsGridAdapter adapter, GoodsGridHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canClick) {
            adapter.clickCount++;
            try {
                // The count comes from the text, so "3" becomes 2; text that is not a number is
                // caught below, and the message after it is still sent.
                int count = Integer.parseInt(holder.cartCountText.getText().toString()) - 1;
                adapter.goods.get(position).setShopCarCount(count);
                holder.cartCountText.setText(count + "");
                if (count == 0) {
                    if (holder.cartCountText.getVisibility() == View.VISIBLE) {
                        holder.cartCountText.setVisibility(View.GONE);
                        holder.cartCountText.setText("0");
                        holder.minusContainer.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
            // Dropping every pending message 2 first means rapid taps leave one message, sent 1 s
            // after the last tap.
            adapter.handler.removeMessages(2);
            Message message = new Message();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putInt("pid", adapter.goods.get(position).getId());
            message.setData(bundle);
            message.obj = holder.cartCountText;
            adapter.handler.sendMessageDelayed(message, 1000);
        }
    }
}
