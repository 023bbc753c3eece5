// Stand-in for the Baidu location SDK's location listener.
package com.baidu.location;

public interface BDLocationListener {
    /** A fix, or a failure code, reached the client. */
    void onReceiveLocation(BDLocation location);
}
