/*
 * Meizu push receiver with no overrides, keeping all inherited MeizuPushReceiver handling.
 */
package com.dorravo.feiba.Service;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {

}
