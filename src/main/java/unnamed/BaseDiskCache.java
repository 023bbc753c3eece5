/*
 * Stores images as files in a cache directory, naming each file by applying the FileNameGenerator
 * to the image URI. Both save paths write to a ".tmp" sibling first and rename it into place only
 * after a complete write, so a partial file never takes the final name. A failed write or rename
 * deletes the temp file. If the primary directory cannot be created, files go to the reserve
 * directory instead.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseDiskCache implements DiskCache {
	public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
	protected final File reserveCacheDir;
	protected final File cacheDir;
	protected final FileNameGenerator fileNameGenerator;
	/**
	 * Size in bytes of both the output buffer and the copy buffer: 32 * 1024 = 32768.
	 */
	protected int bufferSize = 32 * 1024;
	protected Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
	/**
	 * Passed to Bitmap.compress; with the default PNG format, which is lossless, the value has no
	 * effect.
	 */
	protected int quality = 100;

	public BaseDiskCache(File cacheDir, File reserveCacheDir,
			FileNameGenerator fileNameGenerator) {
		// reserveCacheDir may be null, in which case getFileForKey always resolves into cacheDir.
		if (cacheDir == null) {
			throw new IllegalArgumentException(
					"cacheDir argument must be not null");
		}
		if (fileNameGenerator == null) {
			throw new IllegalArgumentException(
					"fileNameGenerator argument must be not null");
		}
		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public File getCacheFile(String imageUrl) {
		return getFileForKey(imageUrl);
	}

	@Override
	public boolean saveStream(String imageUri, InputStream imageStream,
			IoUtils.CopyListener  progressListener) throws IOException {
		File imageFile = getFileForKey(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean loaded = false;
		try {
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
			try{
				// copyStream returns false when the progress listener stops the copy, which leaves
				// loaded false so the temp file is discarded.
				loaded = IoUtils.copyStream(imageStream, os, progressListener, bufferSize);
			}finally{
				IoUtils.closeSilently(os);
			}
		} finally {
			// A failed rename counts as a failed save. If the copy throws, this block still runs
			// with loaded false and removes the temp file.
			if (loaded && !tmpFile.renameTo(imageFile)) {
				loaded = false;
			}
			if (!loaded) {
				tmpFile.delete();
			}
		}
		return loaded;
	}

	@Override
	public boolean saveBitmap(String imageUri, Bitmap bitmap)
			throws FileNotFoundException {
		File imageFile = getFileForKey(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
		boolean savedSuccessfully = false;
		try {
			savedSuccessfully = bitmap.compress(compressFormat, quality, os);
		} finally {
			IoUtils.closeSilently(os);
			if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
				savedSuccessfully = false;
			}
			if (!savedSuccessfully) {
				tmpFile.delete();
			}
		}
		// The bitmap is recycled whether or not the save succeeded, so callers must not use it
		// afterwards. If compress throws, this line is skipped.
		bitmap.recycle();
		return savedSuccessfully;
	}

	protected File getFileForKey(String imageUri) {
		String fileName = fileNameGenerator.generate(imageUri);
		File dir = cacheDir;
		// The reserve directory is tried only when cacheDir is missing and cannot be created. If
		// the reserve also cannot be used, the path still points into cacheDir.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			if (reserveCacheDir != null
					&& (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
				dir = reserveCacheDir;
			}
		}
		return new File(dir, fileName);
	}

}
