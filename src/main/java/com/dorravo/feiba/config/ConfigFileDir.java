/*
 * Works out the app's storage directories, choosing shared external storage when its state is
 * MEDIA_MOUNTED and the app's internal storage otherwise. getAppFileSavePath gives the root, and
 * the download and picture paths are built under it, so all three are created on demand with
 * mkdirs. The image cache path is built from the context's cache directory and is returned as a
 * string only, without being created. Every method rechecks the storage state on each call, so
 * results can change between calls if storage is mounted or removed.
 */
package com.dorravo.feiba.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * @功能描述 ：创建系统存储目录 图片与下载目录
 */
public class ConfigFileDir {
	/**
	 * @功能 获得缓存目录
	 * @参数 context
	 * @返回值 String
	 */
	public static String getImageCacheDir(Context context) {
		File cacheDir = getCacheAddress(context);
		// The trailing slash lets callers append a file name directly; the images folder itself is
		// not created here.
		return cacheDir.getAbsolutePath() + "/images/";
	}

	/**
	 *
	 * @功能 获得下载目录
	 * @参数 context
	 * @返回值 String
	 */
	public static String getDownLoadPath(Context context) {
		File f;
		// Only the folder case differs between branches: mounted gives
		// <root>/MeiChaoFeng/Download, otherwise <internal files dir>/download.
		boolean isExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExists) {
			f = new File(new String(getAppFileSavePath(context) + "/Download"));
		} else {
			f = new File(new String(getAppFileSavePath(context) + "/download"));
		}
		// mkdirs also creates any missing parent folders, such as the app root on external
		// storage.
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * @功能 获得图片目录
	 * @参数 context
	 * @返回值 String
	 */
	public static String getImagePath(Context context) {
		File f;
		boolean isExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExists) {
			// Same pattern as the download path: mounted yields <root>/MeiChaoFeng/Pictures,
			// unmounted yields <internal files dir>/pictures.
			f = new File(new String(getAppFileSavePath(context) + "/Pictures"));
		} else {
			f = new File(new String(getAppFileSavePath(context) + "/pictures"));
		}
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * 获得app 存储路径
	 *
	 * @param context
	 * @return
	 */
	public static String getAppFileSavePath(Context context) {
		File f;
		boolean isExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExists) {
			// The root sits directly under the shared external storage directory, not under the
			// app's own external files area.
			f = new File(new String(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MeiChaoFeng"));
		} else {
			f = new File(new String(context.getFilesDir().getAbsolutePath()));
		}
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * 获得缓存地址
	 *
	 * @param context
	 * @return
	 */
	private static File getCacheAddress(Context context) {
		File cacheDir;
		boolean isExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExists) {
			// Mounted storage selects the app's external cache directory, otherwise the internal
			// cache directory; the result is returned unchanged.
			cacheDir = context.getExternalCacheDir();
		} else {
			cacheDir = context.getCacheDir();
		}
		return cacheDir;
	}

	/**
	 * 获得app根目录
	 *
	 * @param context
	 * @param dirName
	 * @return
	 */
	private static File getFileAddress(Context context, String dirName) {
		File fileDir;
		boolean isExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isExists) {
			// When mounted, dirName picks a subfolder of the app's external files area; the
			// unmounted branch ignores dirName and returns the internal files directory.
			fileDir = context.getExternalFilesDir(dirName);
		} else {
			fileDir = context.getFilesDir();
		}
		return fileDir;
	}
}
