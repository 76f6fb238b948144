package com.base.tools;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	/**
	 * 创建目录（含上级目录），目录存在或创建成功返回true
	 */
	public static boolean createDirectory(String path) {
		if (path == null) {
			return false;
		}
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * 删除文件夹及其中全部内容
	 */
	public static void delFolder(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delFolder(f.getPath());
			}
		}
		file.delete();
	}

	/**
	 * 文件大小的显示文字，例如 1536 为 "1.50KB"
	 */
	public static String getFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		}
		return df.format(size / (1024d * 1024 * 1024)) + "GB";
	}
}
