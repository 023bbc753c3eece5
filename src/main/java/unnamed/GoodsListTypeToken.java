/*
 * Captures the full generic type List<GoodsDomain>, so Gson's getType keeps the element type that
 * erasure would drop; the activity reference is only kept in a field.
 */
package unnamed;

import com.gl.toll.app.activity.OrderEvaluationActivity;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GoodsListTypeToken extends TypeToken<List<GoodsDomain>> {

	final OrderEvaluationActivity activity;
	
	public GoodsListTypeToken(OrderEvaluationActivity activity) {
		super();
		this.activity = activity;
	}

}
