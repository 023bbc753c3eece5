/*
 * Adding 0.5 before truncating rounds the result, so 3 dp at density 1.5 gives 5.
 */
package unnamed;

import android.content.Context;

public class DensityUtil {
	/** dp to pixels, rounded. */
	public static int dp2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
