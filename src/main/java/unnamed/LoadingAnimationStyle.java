/*
 * Chooses which loading layout a pull-to-refresh view builds: flip or rotate.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public enum LoadingAnimationStyle {
    
    ROTATE, FLIP;
    
    public static LoadingAnimationStyle getDefaultStyle() {
        return ROTATE;
    }
    
    /**
     * Only 1 maps to FLIP; 0 and every other value fall through to ROTATE, so 7 gives ROTATE.
     */
    public static LoadingAnimationStyle fromValue(int value) {
        switch (value) {
        case 1:
            return FLIP;
        default:
        case 0:
            return ROTATE;
        }
    }
    
    /**
     * Builds the matching layout with the given mode, direction and attributes; the default branch
     * makes any other constant a rotate layout.
     */
    public LoadingLayout createLoadingLayout(Context context, RefreshMode mode,
            ScrollOrientation scrollDirection, TypedArray attrs) {
        LoadingLayout layout;
        switch (this) {
        case FLIP:
            layout= new FlipLoadingLayout(context, mode, scrollDirection,
                    attrs);
            break;
        default:
        case ROTATE:
            layout= new RotateLoadingLayout(context, mode,
                    scrollDirection, attrs);
            break;
        }
        return layout;
    }
}
