package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	/**
	 * Copies is to os in chunks of bufferSize, reporting progress to the listener (may be null).
	 * Returns false when the listener asks to stop, true when the whole stream was copied.
	 */
	public static boolean copy(InputStream is, OutputStream os, CopyProgressListener listener, int bufferSize)
			throws IOException {
		int current = 0;
		int total = is.available();
		byte[] buffer = new byte[bufferSize];
		int count;
		while ((count = is.read(buffer, 0, bufferSize)) != -1) {
			os.write(buffer, 0, count);
			current += count;
			if (listener != null && !listener.onBytesCopied(current, total)) {
				return false;
			}
		}
		os.flush();
		return true;
	}

	/** Closes quietly. */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
