/*
 * Single-method interface; the implementer decides what refreshing means.
 */
package unnamed;

/**
 * Something RefreshTask can refresh later.
 */
interface Refreshable {
    void refresh();
}
