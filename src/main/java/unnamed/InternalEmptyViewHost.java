/*
 * Declares the one call by which an owner returns the empty view to the refreshable view itself.
 */
package unnamed;

import android.view.View;

/**
 * A refreshable view whose setEmptyView goes to its owner; the owner hands the view back here.
 */
public interface InternalEmptyViewHost {
    void superSetEmptyView(View emptyView);
}
