/*
 * Writes each part into an in-memory buffer as it is added, then serves that buffer as the request
 * body. The boundary is 30 random characters chosen in the constructor and announced in the
 * Content-Type header. Any read of the body (its length, its content or writeTo) first closes it
 * with the final boundary. All parts must therefore be added before the entity is handed to the
 * client. Because the bytes are held in memory, the same body can be sent more than once.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data body built in memory: text parts, then file parts. The part flagged last
 * writes the closing boundary.
 */
class MultipartUploadEntity extends AbstractHttpEntity {
	private static final String CRLF = "\r\n";
	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	private final String boundary;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Set once the closing boundary is written, so that boundary is written only once.
	 */
	private boolean closed = false;

	public MultipartUploadEntity() {
		StringBuilder sb = new StringBuilder();
		Random random = new Random();
		// Makes 30 picks from the 64 characters above.
		for (int i = 0; i < 30; i++) {
			sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
		}
		boundary = sb.toString();
		setContentType(new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary));
	}

	public void addPart(String key, String value) {
		// Part layout: dash-dash and the boundary, the headers, a blank line, the value, then
		// CRLF.
		write("--" + boundary + CRLF);
		write("Content-Disposition: form-data; name=\"" + key + "\"" + CRLF);
		write("Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF);
		write(value + CRLF);
	}

	public void addFilePart(String key, String fileName, InputStream stream, boolean isLast) {
		addFilePart(key, fileName, stream, "application/octet-stream", isLast);
	}

	public void addFilePart(String key, String fileName, InputStream stream, String contentType, boolean isLast) {
		write("--" + boundary + CRLF);
		write("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + CRLF);
		write("Content-Type: " + contentType + CRLF);
		write("Content-Transfer-Encoding: binary" + CRLF + CRLF);
		try {
			byte[] buffer = new byte[4096];
			int n;
			// Copies the whole stream in 4 KB chunks; a read failure keeps the bytes copied so far
			// and the part still ends normally.
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed here in every case, so the caller must not reuse it.
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		write(CRLF);
		// isLast closes the body at once; if no part passes true, the first read of the body
		// closes it.
		if (isLast) {
			close();
		}
	}

	private void close() {
		if (!closed) {
			write("--" + boundary + "--" + CRLF);
			closed = true;
		}
	}

	/**
	 * An encoding error is only logged, leaving that text out of the body.
	 */
	private void write(String text) {
		try {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		// Closing first makes the length include the final boundary.
		close();
		return out.size();
	}

	@Override
	public InputStream getContent() {
		close();
		// Builds a fresh stream over a copy on each call, which is what lets isRepeatable return
		// true.
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		close();
		outstream.write(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
