/*
 * One row of CollegeAdapter, either an area section or a school. It holds the display text, the
 * school id (-1 for sections), the group index and the running row index.
 */
package unnamed;

public class CollegeItem {
    // Row types, also used as the adapter's view types
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    final public int type;
    public int groupIndex;
    public int rowIndex;
    final public String text;
    public int id;
    public CollegeItem(int type, String text, int id) {
        this.type = type;
        this.text = text;
        this.id = id;
    }

    public String toString() {
        return this.text;
    }
}
