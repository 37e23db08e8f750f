/*
 * Meizu push receiver with no overrides, keeping all inherited MeizuPushReceiver handling.
 */
package com.dorravo.feiba.Recevier;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
