package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {	
	File getCacheFile(String imageUri);
	boolean saveStream(String imageUri, InputStream imageStream, CopyProgressListener  progressListener) throws IOException;
	boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;
}
