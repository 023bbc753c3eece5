/*
 * Shows a feedback text box and a submit button. Submitting with empty text shows a toast, and
 * submitting with any other text closes the screen. The back button also closes it.
 */
package com.gl.toll.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

import unnamed.ToastUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    private EditText feedbackInput;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initViews() {
        titleBarHelper.setTitle(getString(R.string.activity_feedback_title));
        titleBarHelper.setRightVisibility(View.VISIBLE);
        titleBarHelper.setOnBackClickListener(this);
        submitButton = (Button) findViewById(R.id.submitButton);
        feedbackInput = (EditText) findViewById(R.id.feedbackInput);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // Only an exactly empty string triggers the toast.
                if (feedbackInput.getText().toString().equals("")) {
                    ToastUtil.show(context, "\u8bf7\u586b\u5199\u610f\u89c1\u5efa\u8bae", Toast.LENGTH_LONG);
                } else {
                    // Non-empty input only closes the screen; nothing here sends the text
                    // anywhere.
                    finish();
                }
                break;
            case R.id.titleBarLeftBtn:
                finish();
                break;
        }
    }
}
