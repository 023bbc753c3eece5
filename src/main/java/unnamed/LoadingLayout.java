/*
 * Inflates the header layout and chooses its edge gravity and three label strings from the refresh
 * mode and scroll direction. It then drives the label through the pull, release, refreshing and
 * reset states. Each public state method sets the label first and then calls its abstract hook, so
 * subclasses only handle the image. The constructor calls getDefaultDrawableResId and
 * onLoadingDrawableSet before any subclass constructor has run, so those hooks must not rely on
 * subclass fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header (or footer) of a pull-to-refresh view: an image, a progress spinner and a label that
 * follows the pull state. Subclasses animate the image.
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Holds the text, spinner and image; its size, not the outer frame's, is the content size.
     */
    private final FrameLayout innerLayout;
    protected final ImageView headerImage;
    protected final ProgressBar headerProgress;
    private final TextView headerText;

    /**
     * Chooses labels and gravity in the constructor and is kept for subclasses.
     */
    protected final RefreshMode mode;
    protected final ScrollOrientation scrollDirection;

    /**
     * Picked once in the constructor from the mode and never changed afterwards.
     */
    private final CharSequence pullLabel;
    private final CharSequence releaseLabel;
    private final CharSequence refreshingLabel;

    public LoadingLayout(Context context, RefreshMode mode, ScrollOrientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;

        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        headerText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        headerProgress = (ProgressBar) innerLayout.findViewById(R.id.pull_to_refresh_progress);
        headerImage = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);

        // The content sits on the edge next to the refreshable view.
        LayoutParams lp = (LayoutParams) innerLayout.getLayoutParams();
        // Anything but HORIZONTAL, including a null direction, counts as vertical.
        boolean vertical = scrollDirection != ScrollOrientation.HORIZONTAL;
        // Any mode other than PULL_FROM_END gets the start-side labels and the bottom or right
        // edge.
        if (mode == RefreshMode.PULL_FROM_END) {
            lp.gravity = vertical ? Gravity.TOP : Gravity.LEFT;
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
        } else {
            lp.gravity = vertical ? Gravity.BOTTOM : Gravity.RIGHT;
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        }

        // A ptrDrawable attribute wins; with no attributes, or no such attribute, the subclass's
        // default resource is used.
        Drawable imageDrawable = attrs != null ? attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable) : null;
        if (imageDrawable == null) {
            imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        headerImage.setImageDrawable(imageDrawable);
        // Runs inside the super constructor, so a subclass field written here keeps its value only
        // if it has no initialiser of its own.
        onLoadingDrawableSet(imageDrawable);

        // Subclass fields are not set yet, so only the label is put to rest here.
        headerText.setText(pullLabel);
    }

    /**
     * Size of the visible content along the pull direction; a pull longer than this releases.
     */
    public final int getContentSize() {
        // Zero until the inner layout has been laid out.
        return scrollDirection == ScrollOrientation.HORIZONTAL ? innerLayout.getWidth() : innerLayout.getHeight();
    }

    /**
     * Sets the whole layout's size along the pull direction.
     */
    public final void setSize(int size) {
        // Needs layout params, so call this only after the view has been added to a parent; before
        // that, getLayoutParams returns null.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (scrollDirection == ScrollOrientation.HORIZONTAL) {
            lp.width = size;
        } else {
            lp.height = size;
        }
        // Editing the params in place does not trigger a layout, so a new layout is requested
        // here.
        requestLayout();
    }

    /**
     * @param scale pulled distance divided by the content size
     */
    public final void onPull(float scale) {
        // Example: a 50 px pull over 100 px of content passes 0.5.
        onPullImpl(scale);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        refreshingImpl();
    }

    public final void reset() {
        // Reset makes the image visible again, whatever a hook did to it.
        headerText.setText(pullLabel);
        headerImage.setVisibility(VISIBLE);
        resetImpl();
    }

    /**
     * Resource used when no ptrDrawable attribute is given; it is called from the constructor.
     */
    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    /**
     * Called on every pull step with the current ratio.
     */
    protected abstract void onPullImpl(float scale);

    protected abstract void pullToRefreshImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void refreshingImpl();

    /**
     * Must undo whatever the pull and refreshing hooks changed, since reset is the return to rest.
     */
    protected abstract void resetImpl();
}
