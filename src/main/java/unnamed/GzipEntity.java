/*
 * Wraps a response entity so reading its content gunzips it on the fly; the length is reported as
 * unknown (-1) because the decompressed size isn't known ahead.
 */
package unnamed;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipEntity extends HttpEntityWrapper {

	public GzipEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	@Override
	public InputStream getContent() {
		try {
			return new GZIPInputStream(wrappedEntity.getContent());
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public long getContentLength() {
		return -1;
	}

	/**
	 * Rethrows any Throwable, checked or not, without declaring it: the cast to T is erased, so
	 * the original exception leaves getContent unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
