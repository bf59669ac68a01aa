package com.beltetec.reader.support.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * A multipart/form-data body: string and file parts separated by a random boundary.
 */
public class MultipartEntity {

	private static final String LINE_END = "\r\n";

	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/** The error met while reading a file part; writeTo throws it instead of a cut-off body. */
	private IOException fileError;

	public void addStringPart(String name, String value) {
		write("--" + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
				+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
				+ value + LINE_END);
	}

	public void addFilePart(String name, File file) {
		write("--" + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END
				+ "Content-Type: application/octet-stream" + LINE_END
				+ "Content-Transfer-Encoding: binary" + LINE_END + LINE_END);
		try {
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			fileError = e;
		}
		write(LINE_END);
	}

	/**
	 * Writes the parts added so far and the closing boundary.
	 */
	public void writeTo(ByteArrayOutputStream outStream) throws IOException {
		if (fileError != null) {
			throw fileError;
		}
		out.writeTo(outStream);
		outStream.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
	}

	public Header getContentType() {
		return new Header("multipart/form-data; boundary=" + boundary);
	}

	private void write(String s) {
		try {
			out.write(s.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The value of a header (the platform no longer has org.apache.http.Header).
	 */
	public static class Header {
		private final String value;

		public Header(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
