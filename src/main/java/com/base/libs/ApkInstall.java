package com.base.libs;

import android.content.Context;

import java.io.File;

public class ApkInstall {

	private static boolean isLoad = false;
	private final String data = "/data/app/";

	public ApkInstall() {
		// The static flag loads the native library once per process.
		if(!isLoad) {
			System.loadLibrary("diff_apk");
			isLoad = true;
		}
	}
	
	public native int applyPatch(String oldApk, String newApk, String patch);

	public boolean getloclApk(Context context, String apkPath, String patchPath) {
		String pack = context.getPackageName();
		File[] fs = new File(data).listFiles();
		if (fs == null) {
			return false;
		}
		String packageLocalePath = null;
		// If several entries start with the package name, the last one listed is used; with none,
		// there is nothing to patch. The native patch answers 0 on success.
		for (File f : fs) {
			if (f.getName().startsWith(pack)) {
				packageLocalePath = f.getPath();
			}
		}
		return packageLocalePath != null && applyPatch(packageLocalePath, apkPath, patchPath) == 0;
	}

}
