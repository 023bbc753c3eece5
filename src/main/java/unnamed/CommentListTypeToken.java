/*
 * A Gson type token that keeps List<GoodsCommentDomain> at runtime, used to parse the "comment"
 * list of goods evaluations.
 */
package unnamed;

import com.gl.toll.app.bean.business.GoodsCommentDomain;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<GoodsCommentDomain>> {
	final EvaluationListResponse owner;

	CommentListTypeToken(EvaluationListResponse owner) {
		this.owner = owner;
	}
}
