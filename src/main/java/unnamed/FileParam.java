/*
 * One file upload field; getFileName substitutes a fixed default name when fileName is null.
 */
package unnamed;

import java.io.InputStream;

class FileParam {
	public String fileName;
	public InputStream stream;
	public String contentType;

	public String getFileName() {
		return this.fileName != null ? this.fileName : "nofilename";
	}
}
