// Stand-in for the WeChat SDK's SendMessageToWX: the answer to a share.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    public static class Resp extends BaseResp {
        public String openId;

        @Override
        public int getType() {
            return 2;
        }
    }
}
