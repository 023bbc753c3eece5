/*
 * Wraps the WeChat SDK API for login and payment through one process-wide instance. The API is
 * created and registered with the configured app id when the instance is built. loginWeChat sends
 * an authorization request and pay sends a prepared PayReq; both run only when the WeChat app is
 * installed, and otherwise show a toast. Results do not come back through this class. It only
 * stores a ResultCallback and an ExtendedResultCallback so that other code can fetch them through
 * the getters.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatManager {
	private IWXAPI wxApi;
    private static WeChatManager instance;
    private Context context;
    private ResultCallback listener;
    private ExtendedResultCallback payCallback;

    public ExtendedResultCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(ExtendedResultCallback payCallback) {
        this.payCallback = payCallback;
    }

    private WeChatManager(Context context) {
        this.context = context;
        initApi();
    }
    public ResultCallback getListener() {
        return listener;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public static WeChatManager getInstance(Context context) {
        if(instance == null) {
            instance = new WeChatManager(context);
        }
        // Unlike the QQ and Alipay instances, this one never replaces its context, so the first
        // caller's context is kept for the API and the toasts.
        return instance;
    }

    private void initApi() {
        String wechatId = ConfigReader.read(context,"wechatId");
        wxApi = WXAPIFactory.createWXAPI(context, wechatId, true);
		wxApi.registerApp(wechatId);
	}
    
    public void loginWeChat() {
		if (wxApi.isWXAppInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
	        req.scope = "snsapi_userinfo";
	        req.state = "login";
			getApi().sendReq(req);
		} else {
            ToastUtil.show(context,"请下载微信应用",Toast.LENGTH_LONG);
		}
	}

    public void pay(PayReq payReq) {
        if (wxApi.isWXAppInstalled()) {
            getApi().sendReq(payReq);
        } else {
            ToastUtil.show(context,"请下载微信应用",Toast.LENGTH_LONG);
        }
    }

    public IWXAPI getApi() {
        if(wxApi == null) {
            initApi();
        }
        return wxApi;
    }
}
