/*
 * Shows a goods item's comments. Each row has the comment text, the author name, a formatted time,
 * a star rating and an avatar loaded by ImageLoader. Rows reuse recycled views through a
 * CommentViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.GoodsCommentDomain;
import com.gl.toll.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {

	private List<GoodsCommentDomain> comments;
	private Context context;
	private LayoutInflater inflater;

	public GoodsCommentAdapter(List<GoodsCommentDomain> comments,Context context){
		this.comments = comments;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so getView is never asked for one.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if(convertView == null){
			// Inflated with no parent, so layout_ attributes on the row's root are not applied.
			convertView = inflater.inflate(R.layout.goods_comment_item, null);
			holder = new CommentViewHolder();
			holder.commentText = (TextView) convertView.findViewById(R.id.text_comment);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			holder.userNameText = (TextView) convertView.findViewById(R.id.text_username);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_avatar);
			
			convertView.setTag(holder);
		}else{
			// The holder stored when the view was created saves the findViewById calls on recycled
			// rows.
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		GoodsCommentDomain comment = comments.get(position);
		
		holder.commentText.setText(comment.getComment());
		holder.userNameText.setText(comment.getUserName());
		holder.timeText.setText(TimeFormatter.format(comment.getCtime()));
		// The score goes through its string form to a float, so 4 becomes "4" and then 4.0f; a
		// form that Float cannot parse throws NumberFormatException.
		holder.ratingBar.setRating(Float.valueOf(String.valueOf(comment.getScore())));
		// Loaded with the image loader's default options.
		ImageLoader.getInstance().displayImage(comment.getImg(), holder.avatar);
		
		return convertView;
	}

}
