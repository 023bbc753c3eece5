package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * Universal Image Loader's copy listener under the name the disk cache uses: onBytesCopied(current,
 * total) returns false to stop the copy.
 */
public interface CopyProgressListener extends IoUtils.CopyListener {
}
