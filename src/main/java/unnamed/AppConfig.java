/*
 * Holds app-wide static settings and builds Universal Image Loader display options. Both builders
 * give identical options for the same arguments. Images show the default drawable while loading. A
 * failed or empty URI shows failRes or emptyRes when that value is non-zero, and the default
 * drawable otherwise. Images are cached in memory and on disk, follow EXIF orientation, and are
 * drawn with corners rounded by radius.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AppConfig {
    public static boolean debug = false;
    public static String channel = "0",
            placeholderText = "SECRET_PLACEHOLDER";

    public static DisplayImageOptions createImageOptions(int radius, int failRes, int emptyRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_image);

        // Zero means "no resource given", because Android never assigns 0 as a resource id.
        if (failRes != 0) {
            builder.showImageOnFail(failRes);
        } else {
            builder.showImageOnFail(R.drawable.default_image);
        }

        if (emptyRes != 0) {
            builder.showImageForEmptyUri(emptyRes);
        } else {
            builder.showImageForEmptyUri(R.drawable.default_image);
        }
        builder.cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(radius));

        return builder.build();
    }

    public static DisplayImageOptions buildAvatarOptions(int radius, int failRes, int emptyRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_image);

        if (failRes != 0) {
            builder.showImageOnFail(failRes);
        } else {
            builder.showImageOnFail(R.drawable.default_image);
        }

        if (emptyRes != 0) {
            builder.showImageForEmptyUri(emptyRes);
        } else {
            builder.showImageForEmptyUri(R.drawable.default_image);
        }
        builder.cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(radius));

        return builder.build();
    }
}
