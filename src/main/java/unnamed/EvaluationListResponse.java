/*
 * On a successful reply, parses the "comment" list into comment objects and attaches a new comment
 * adapter built on them to the evaluation list view.
 */
package unnamed;

import android.content.Context;

import com.gl.toll.app.activity.EvaluationListActivity;
import com.gl.toll.app.bean.ResultJB;
import com.gl.toll.app.bean.business.GoodsCommentDomain;

import java.util.List;

/**
 * 商品评价列表
 */
public class EvaluationListResponse extends HttpCallback {
	final EvaluationListActivity activity;

	public EvaluationListResponse(EvaluationListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		ResultJB resultJB = ResultJB.parse(result);
		if (resultJB.isSuccess()) {//加载成功
			List<GoodsCommentDomain> commentList = ResultJB.j2mForMapValue(new CommentListTypeToken(this).getType(), resultJB.getResult().get("comment"), null);
			// A new adapter is built for each successful reply and replaces the list view's
			// current one; an unsuccessful reply leaves the previous adapter in place.
			GoodsCommentAdapter adapter  =new GoodsCommentAdapter(commentList, activity.context);
			EvaluationListActivity.getListView(activity).setAdapter(adapter);
		}
	}
}
