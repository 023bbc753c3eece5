/*
 * Takes the floor's shop detail answer, chooses one shop, saves it with LocalStore and passes it
 * to the activity's selectShop. A failed result does nothing, and an empty or missing list shows
 * the not-found toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.ShopDetailsDomain;

import java.util.List;

/**
 * Picks which shop on a floor becomes the selected one.
 */
public class FloorShopDetailCallback extends HttpCallback {
    final SwitchStoreActivity activity;

    public FloorShopDetailCallback(SwitchStoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        ResultJB rjb = ResultJB.parse(response);
        List<ShopDetailsDomain> resultShopDetail; 
        
        if(rjb.isSuccess()) {
        	// The shopDetail value is converted to the list type that ShopDetailListType
        	// describes.
        	resultShopDetail = ResultJB.j2mForMapValue(new ShopDetailListType(this).getType(), rjb.getResult().get("shopDetail"), null);
        	if(resultShopDetail != null && resultShopDetail.size() > 0) {
        		boolean hasOpened = false;
        		ShopDetailsDomain shop;
        		// The first shop in BUSINESS state wins, and the search stops there.
        		for(int i = 0; i < resultShopDetail.size(); i++) {
    				// Example: if the first shop is not BUSINESS and the second and third are, the
    				// second is chosen.
    				shop = resultShopDetail.get(i);
                	if(shop.getState().equals(ShopState.BUSINESS.toString())) {
                		// The detail state is copied onto the shop before saving, so the stored
                		// shop carries it.
                		shop.getShop().setState(shop.getState());
                		// Saving comes before selectShop, so the store already holds this shop
                		// when selectShop runs.
                		LocalStore.saveShop(activity.context, shop.getShop());
                		activity.selectShop(shop.getShop());
                		hasOpened = true;
                		break;
                	}
                }
        		// When neither pass finds a shop, nothing is saved or selected and no message is
        		// shown.
        		if (!hasOpened) {
                	// select the first station if no opening shops
                	for(int i = 0; i < resultShopDetail.size(); i++) {
        				shop = resultShopDetail.get(i);
        				// The type is matched by the enum's name string, as the state is in the
        				// first pass.
        				if (shop.getShop().getType().equals(ShopType.DISTRIBUTION_STATION.toString())) {
        					shop.getShop().setState(shop.getState());
        					LocalStore.saveShop(activity.context, shop.getShop());
        					activity.selectShop(shop.getShop());
        					break;
        				}
        			}
                }
        	}else
        	{
        		ToastUtil.show(activity.context, activity.getString(R.string.not_find_match), Toast.LENGTH_SHORT);
        		return;
        	}
        }
    }
}
