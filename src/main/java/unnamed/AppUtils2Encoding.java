/*
 * Rewrites a file in place as UTF-8 when it starts with a UTF-16 byte order mark. A file without
 * one is left untouched, and an I/O error is only printed.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件编码：UTF-16 的文本（带 BOM）改写成 UTF-8，其他的不动
 */
public final class AppUtils2Encoding {

	public static void convertToUtf8(String path) {
		File file = new File(path);
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int n = in.read(data);
			in.close();
			String charset = null;
			// FF FE marks little-endian and FE FF big-endian; the n >= 2 test keeps shorter files
			// out.
			if (n >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe) {
				charset = "UTF-16LE";
			} else if (n >= 2 && (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff) {
				charset = "UTF-16BE";
			}
			if (charset == null) {
				return;
			}
			// Offset 2 drops the mark before decoding, so the UTF-8 output carries no BOM.
			// Example: a 10-byte file decodes bytes 2 to 9, four UTF-16 units.
			String text = new String(data, 2, n - 2, charset);
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
