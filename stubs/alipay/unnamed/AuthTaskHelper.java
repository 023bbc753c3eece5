// Stand-in for the Alipay SDK's loading indicator over the pay page.
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class AuthTaskHelper extends ProgressDialog {

    public AuthTaskHelper(Context context) {
        super(context);
        setMessage("正在加载…");
    }

    public void start() {
        show();
    }
}
