package unnamed;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    public static void setViewVisibility(View view, int flag) {
        view.setVisibility(flag);
    }

    public static void setTextPaintFlags(TextView textView, int paintFlag) {
        textView.getPaint().setAntiAlias(true);
        switch (paintFlag) {
            case 0:
                textView.getPaint().setFlags(8);
                break;
            case 1:
                textView.getPaint().setFlags(9);
                break;
            case 2:
                textView.getPaint().setFlags(16);
                break;
            case 3:
                textView.getPaint().setFlags(17);
                break;
            case 4:
                textView.getPaint().setFlags(0);
                break;
            default:
                break;
        }
    }
}
