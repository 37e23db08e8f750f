/*
 * Places a phone call to a fixed number by building an ACTION_CALL intent and passing it to the
 * foreground BranchActivity's openActivity.
 */
package com.dorravo.feiba.utils;

import android.content.Intent;
import android.net.Uri;

import com.dorravo.feiba.activity.BranchActivity;

public class FunctionUtils {
	public static void callservice(){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10086"));
        BranchActivity.getForegroundActivity().openActivity(intent);
	}
}
