// Stand-in for the Baidu location SDK's location mode, under the shrunk name qu the app calls.
package unnamed;

public enum qu {
    Hight_Accuracy
}
