/*
 * Holds the views of one comment row so that GoodsCommentAdapter looks them up once per inflated
 * view.
 */
package unnamed;

import android.widget.RatingBar;
import android.widget.TextView;

import com.gl.toll.app.widget.CircleImageView;

class CommentViewHolder {
	TextView commentText;
	TextView userNameText;
	TextView timeText;
	public RatingBar ratingBar;
	CircleImageView avatar;
}
