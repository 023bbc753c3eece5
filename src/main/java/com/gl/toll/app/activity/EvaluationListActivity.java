/*
 * Shows the comments for the product whose id comes in the pid extra. initViews sets the title and
 * back handling, finds the pull-to-refresh list and sends one POST with shop and product ids. An
 * EvaluationListResponse built with this activity handles the reply, and a static getter exposes
 * the list view to other classes that take the activity.
 */
package com.gl.toll.app.activity;

import android.view.View;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;

import unnamed.ApiUrls;
import unnamed.EvaluationListResponse;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.UserPrefs;

public class EvaluationListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private String productId;

    /**
     * Returns the private list view of the given activity.
     */
    public static PullToRefreshListView getListView(EvaluationListActivity activity) {
        return activity.listView;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_evaluation_list);
    }

    @Override
    public void initViews() {
        titleBarHelper.setTitle(getString(R.string.activity_evaluation_list_title));
        titleBarHelper.setRightVisibility(View.VISIBLE);
        titleBarHelper.setOnBackClickListener(this);
        productId = getIntent().getStringExtra("pid");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBarLeftBtn:
                finish();
                break;
        }
    }

    /**
     * Sends sid from UserPrefs and the pid taken in initViews to the comment URL.
     */
    private void loadComments() {
        String url = ApiUrls.goodsUrl("comment");
        RequestParams params = new RequestParams();
        params.put("sid", UserPrefs.getShopId(context));
        params.put("pid", productId);
        new HttpClient().post(url, params, new EvaluationListResponse(this, context));
    }
}
