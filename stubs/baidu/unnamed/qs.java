// Stand-in for the Baidu location SDK's client option, under the shrunk name qs the app calls.
package unnamed;

/**
 * The stand-in client reports the same way whatever is set here: GPS first, then network, once a
 * request.
 */
public class qs {

    /** Location mode. */
    public void a(qu mode) {
    }

    /** Coordinate type. */
    public void a(String coorType) {
    }

    /** Scan span in milliseconds. */
    public void a(int scanSpan) {
    }

    /** Open GPS. */
    public void a(boolean openGps) {
    }

    /** Need an address. */
    public void b(boolean needAddress) {
    }
}
