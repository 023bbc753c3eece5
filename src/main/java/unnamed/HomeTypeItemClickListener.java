/*
 * Opens CommodityListActivity for the tapped home page category, passing its title as "titleName"
 * and its code as "type".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.CommodityListActivity;
import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.widget.typelinerlayoutView.TypeLinerListView;

/**
 * 进入商品列表
 */
public class HomeTypeItemClickListener implements ItemListener {
	final HomeFragment fragment;

	public HomeTypeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(TypeLinerListView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), CommodityListActivity.class);
		// The position indexes the fragment's goods type list, the same list HomeDataResponse
		// stores and hands to the type adapter, so rows and entries line up.
		intent.putExtra("titleName", HomeFragment.getGoodsTypes(fragment).get(position).getTitle());
		intent.putExtra("type", HomeFragment.getGoodsTypes(fragment).get(position).getCode());
		fragment.startActivity(intent);
	}
}
