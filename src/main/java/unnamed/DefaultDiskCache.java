/*
 * A concrete BaseDiskCache that adds nothing, making the base instantiable with PNG output and a
 * 32 KB buffer.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class DefaultDiskCache extends BaseDiskCache {

	public DefaultDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
	}

}
