/*
 * One-shot notice with no arguments; the implementer decides what follows the scroll.
 */
package unnamed;

/**
 * Told by SmoothScroller when the header has reached its target scroll.
 */
public interface SmoothScrollEndCallback {
    void onSmoothScrollEnd();
}
