/*
 * Builds the mine tab. It inflates the layout, sets up a title bar with both side items hidden,
 * and fills in the stored user's name and avatar. Taps on its rows go to the single onClick, which
 * dispatches on the view id to other screens. User data comes from LocalStore only in
 * loadUserInfo, which runs only from onCreateView, so changes made elsewhere show only once the
 * view is created again.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.activity.FeedbackActivity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.OrderHistoryActivity;
import com.gl.toll.app.activity.UserDetailActivity;
import com.gl.toll.app.bean.business.UserDomian;
import com.gl.toll.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineFragment extends Fragment implements View.OnClickListener {
	private CircleImageView avatarImage;
	private RelativeLayout orderHistoryLayout;
	private RelativeLayout feedbackLayout;
	private TextView userNameText;
	private RelativeLayout addressLayout;
	private Button logoutButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);

		ViewGroup bar = (ViewGroup) view.findViewById(R.id.mine_bar_layout);
		bar.setBackgroundColor(getResources().getColor(R.color.main_color));
		// The bar height comes from the bar_height dimension, so the title bar matches the size
		// that resource defines.
		TitleBar titleBar = new TitleBar(bar, getActivity(),
				getResources().getDimensionPixelSize(R.dimen.bar_height));
		titleBar.setTitle(getString(R.string.mine));
		titleBar.setLeftVisibility(View.GONE);
		titleBar.setRightVisibility(View.GONE);

		orderHistoryLayout = (RelativeLayout) view
				.findViewById(R.id.mine_order_history_layout);
		feedbackLayout = (RelativeLayout) view
				.findViewById(R.id.mine_feed_back_layout);
		userNameText = (TextView) view.findViewById(R.id.mine_user_name_text);
		avatarImage = (CircleImageView) view
				.findViewById(R.id.mine_avatar_image);
		addressLayout = (RelativeLayout) view
				.findViewById(R.id.mine_address_layout);
		logoutButton = (Button) view.findViewById(R.id.mine_logout_button);

		// The user header row and the shop-apply row are wired straight from the layout; no field
		// holds them.
		view.findViewById(R.id.mine_user_layout).setOnClickListener(this);
		orderHistoryLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		view.findViewById(R.id.mine_shop_apply_layout).setOnClickListener(this);
		loadUserInfo();

		return view;
	}

	/**
	 * Reads the user that LocalStore saved. The avatar URL goes to ImageLoader, with
	 * mine_user_avatar passed for both drawables in buildAvatarOptions.
	 */
	private void loadUserInfo() {
		UserDomian user = LocalStore.getUser(getActivity());
		userNameText.setText(user.getUserName());
		ImageLoader.getInstance().displayImage(user.getImg(), avatarImage,
				AppConfig.buildAvatarOptions(0, R.drawable.mine_user_avatar,
						R.drawable.mine_user_avatar));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to the superclass, so the result from the user detail screen, started with
		// request code 11, changes nothing here.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_user_layout:
			// Request code 11 is the only request code this fragment uses.
			startActivityForResult(new Intent(getActivity(),
					UserDetailActivity.class), 11);
			break;
		case R.id.mine_order_history_layout:
			startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
			break;
		case R.id.mine_address_layout:
			startActivity(new Intent(getActivity(), AddressManageAcitvity.class));
			break;
		case R.id.mine_logout_button:
			// startActivity returns at once, so the token is overwritten through
			// LocalStore.saveToken before MainActivity appears.
			startActivity(new Intent(getActivity(), MainActivity.class));
			LocalStore.saveToken(getActivity(), "");
			break;
		case R.id.mine_shop_apply_layout:
			startActivity(new Intent(getActivity(), ApplyShopownerAcitvity.class));
			break;
		case R.id.mine_feed_back_layout:
			// As the last case, it needs no break.
			startActivity(new Intent(getActivity(), FeedbackActivity.class));	
		}
	}
}
