/*
 * Collects a star rating and a comment of at most maxLength characters for one product of an
 * order, then POSTs them. The ids come from the intent's oid and pid extras, and position is held
 * for other classes through a static getter. A LengthFilter caps the input, and an
 * EvaluationTextWatcher built with this activity watches the text. The count view starts with the
 * remaining characters. An empty comment shows a toast instead of sending.
 */
package com.gl.toll.app.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

import unnamed.ApiUrls;
import unnamed.EvaluationSubmitResponse;
import unnamed.EvaluationTextWatcher;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener {
    private RatingBar ratingBar;
    private TextView countTextView;
    private TextView commentInput;
    /**
     * Defaults to -1 when the intent has no position extra.
     */
    private int position;
    private String productId;
    /**
     * Used both by the input LengthFilter and by the remaining-characters count.
     */
    private int maxLength = 30;
    private String orderId;

    /**
     * Static getters expose position, the count view and maxLength to other classes that take the
     * activity as an argument.
     */
    public static int getPosition(EvaluationActivity activity) {
        return activity.position;
    }

    public static TextView getCountView(EvaluationActivity activity) {
        return activity.countTextView;
    }

    public static int getMaxLength(EvaluationActivity activity) {
        return activity.maxLength;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    public void initViews() {
        titleBarHelper.setTitle(getString(R.string.activity_evaluation_title));
        titleBarHelper.setRightVisibility(View.VISIBLE);
        titleBarHelper.setOnBackClickListener(this);

        orderId = getIntent().getStringExtra("oid");
        productId = getIntent().getStringExtra("pid");
        position = getIntent().getIntExtra("position", -1);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        countTextView = (TextView) findViewById(R.id.countText);
        commentInput = (TextView) findViewById(R.id.evaluationInput);
        Button submitButton = (Button) findViewById(R.id.submitButton);

        submitButton.setOnClickListener(this);
        // The filter stops input beyond maxLength characters.
        commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        commentInput.addTextChangedListener(new EvaluationTextWatcher(this));
        // The remaining count is maxLength minus the current length, so empty input shows 30 and
        // 12 typed characters show 18.
        countTextView.setText(getString(R.string.activity_evaluation_residue_input, maxLength - commentInput.getText().toString().length()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // Only an exactly empty string is rejected; whitespace-only text is still
                // submitted.
                if (commentInput.getText().toString().equals("")) {
                    ToastUtil.show(context, "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9", Toast.LENGTH_LONG);
                } else {
                    submitComment();
                }
                break;
            case R.id.titleBarLeftBtn:
                finish();
                break;
        }
    }

    private void submitComment() {
        String url = ApiUrls.goodsUrl("addComment");
        RequestParams params = new RequestParams();
        params.put("oid", orderId);
        params.put("sid", UserPrefs.getShopId(context));
        params.put("pid", productId);
        params.put("uid", UserPrefs.getUserId(context));
        // The float rating is sent as text, so 4 stars becomes "4.0".
        params.put("score", ratingBar.getRating() + "");
        params.put("comment", commentInput.getText().toString());
        new HttpClient().post(url, params, new EvaluationSubmitResponse(this, context));
    }
}
