/*
 * Declares the calls an activity base class offers for launching other activities, so screens open
 * each other through one set of signatures instead of building intents everywhere. The overloads
 * differ only in what travels with the launch: nothing, a request code, a Bundle, fixed
 * combinations of one or two string keys with int or string values, or a caller-built Intent. The
 * interface is package-private, so only types in this package can implement it; how each launch is
 * performed is left to the implementing class.
 */
package com.dorravo.feiba.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * @comment activityBase接口主要作用是做activity App统一调用
 *
 */
interface IBaseActivity {
	
	/**
	 * @param clazz
	 *            要打开的Activity
	 */
	public void openActivity(Class<?> clazz);

	/**
	 * @param clazz
	 *            要打开的Activity
	 * @param requestCode
	 *            请求code
	 */
	public void openActivity(Class<?> clazz, int requestCode);

	/**
	 * @param clazz
	 *            要打开的Activity
	 * @param bundle
	 *            传值对象
	 * @param requestCode
	 *            请求code
	 */
	public void openActivity(Class<?> clazz, Bundle bundle, int requestCode);
	/**
	 * @param clazz
	 *            要打开的Activity
	 * @param key1
	 *            传值key string
	 * @param value1
	 *            传值value int
	 * @param key2
	 *            传值key string
	 * @param value2
	 *            传值value string
	 * @param requestCode
	 *            请求code
	 */
	public void openActivity(Class<?> clazz, String key1, int value1,
			int requestCode, String key2, String value2);
	
	/**
	 * @param clazz
	 *            要打开的Activity
	 * @param key1
	 *            传值key string
	 * @param value1
	 *            传值value int
	 * @param requestCode
	 *            请求code
	 */
	public void openActivity(Class<?> clazz, String key1, int value1,
			int requestCode);

	/**
	 * @param clazz
	 *            要打开的Activity
	 * @param key1
	 *            传值key string
	 * @param value1
	 *            传值value int
	 * @param requestCode
	 *            请求code
	 * @param mTrainCategory
	 *            上下文
	 */
	public void openActivityResult(Class<?> clazz, String key1, int value1,
			int requestCode, Context mTrainCategory);

	/**
	 * Takes a ready-made Intent, so the caller supplies the target, extras and flags itself when
	 * the fixed key/value overloads do not fit.
	 */
	void openActivity(Intent intent);

	/**
	 * Intent counterpart of the request-code overloads: the caller builds the Intent and passes
	 * the same kind of request code the other overloads take.
	 */
	void openActivity(Intent intent,int requestCode);
	/**
	 * @param classcClass
	 *            要打开的Activity
	 * @param key1
	 *            传值key string
	 * @param value1
	 *            传值value string
	 * @param requestCode
	 *            请求code
	 */
	void openActivity(Class<?> classcClass, String key1, String value1,
			int requestCode);
}
