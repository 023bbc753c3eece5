/*
 * Helpers for setting view visibility and for setting text paint flags chosen by a small integer
 * code.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    public static void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setTextPaintFlags(TextView textView, int paintFlag) {
        // setFlags below replaces all paint flags, so codes 0, 2 and 4 clear the anti-alias flag
        // set here, while codes 1 and 3 keep it.
        textView.getPaint().setAntiAlias(true);
        switch (paintFlag) {
            case 0:
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case 1:
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case 2:
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 3:
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case 4:
                textView.getPaint().setFlags(0);
                break;
            // Codes outside 0 to 4 leave the paint as setAntiAlias left it.
            default:
                break;
        }
    }
}
