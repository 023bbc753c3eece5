/*
 * Turns a successful details reply into two objects: the details from the "details" map, and the
 * goods from that map's nested "goods" entry. They are shown only when both the map and the goods
 * are present.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.CommodityDetailsActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsDetailsDomain;
import com.gl.toll.app.bean.business.GoodsDomain;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 商品详情REST API回调接口
 */
public class CommodityDetailsResponse extends HttpCallback {
	final CommodityDetailsActivity activity;

	public CommodityDetailsResponse(CommodityDetailsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {
			Type type = new GoodsTypeToken(this).getType();
			GoodsDetailsDomain details = ResultJB.j2mForMapValue(new GoodsDetailsTypeToken(this).getType(), resultJB.getResult().get("details"), null);
			// The same "details" value is read again as a raw map, so that its "goods" entry can
			// be parsed on its own with the GoodsDomain type.
			Map<String, Object> detailsMap = (Map<String, Object>) resultJB.getResult().get("details");
			if(detailsMap != null){
				GoodsDomain goods = ResultJB.j2mForMapValue(type, detailsMap.get("goods"), null);
				// Details are shown only together with non-null goods, so a reply with details but
				// no goods entry leaves the screen unchanged.
				if(goods != null){
					activity.showGoodsDetails(details, goods);
				}
			}
		}

	}
}
