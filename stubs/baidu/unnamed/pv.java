// Stand-in for the Baidu location SDK's location listener, under the shrunk name pv the app calls.
package unnamed;

import com.baidu.location.BDLocation;

public interface pv {
    /** A fix, or a failure code, reached the client. */
    void a(BDLocation location);
}
