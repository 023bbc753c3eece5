/*
 * Contract for saving image data under an image URI and mapping that URI to its cache file. Both
 * save methods report success as a boolean rather than by throwing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {	
	File getCacheFile(String imageUri);
	boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener  progressListener) throws IOException;
	boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;
}
