/*
 * Opens EvaluationActivity for the tapped goods, passing the goods id, the order id and the row
 * position, and expects a result under request code 11.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.EvaluationActivity;

class EvaluateClickListener implements View.OnClickListener {
  final EvaluableGoodsAdapter adapter;
  private final int position;

  EvaluateClickListener(EvaluableGoodsAdapter adapter, int position) {
	  super();
	  this.adapter = adapter;
	  this.position = position;
  }

  @Override
  public void onClick(View v) {
      // The adapter's context is cast to Activity when the screen is started, so the adapter must
      // be built with an Activity.
      Intent intent = new Intent(adapter.context, EvaluationActivity.class);
      intent.putExtra("pid", String.valueOf(adapter.goods.get(position).getId()));
      intent.putExtra("oid", adapter.orderId);
      intent.putExtra("position", position);
      ((Activity)adapter.context).startActivityForResult(intent, 11);
  }
}
