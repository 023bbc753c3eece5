/*
 * Updates the remaining character count of the evaluation input after each edit; only
 * afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gl.toll.app.R;
import com.gl.toll.app.activity.EvaluationActivity;

/**
 * 输入字数限制
 */
public class EvaluationTextWatcher implements TextWatcher {
	final EvaluationActivity activity;
	public EvaluationTextWatcher(EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The remaining count is the max length minus the current length, e.g. a max of 200 with
		// 35 characters typed shows 165, formatted into the evaluation_residue string.
		EvaluationActivity.getCountView(activity).setText(activity.getString(R.string.evaluation_residue, EvaluationActivity.getMaxLength(activity) - s.length()));
	}
}
