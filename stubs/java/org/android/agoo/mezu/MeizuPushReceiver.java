// Stand-in for Umeng/agoo's Meizu push receiver (org.android.agoo.mezu), which is not served here.
// A plain BroadcastReceiver base class: no Meizu push messages can arrive here, so a broadcast it
// is given carries nothing to hand on and is dropped.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    /**
     * agoo's receiver passes Meizu push messages on to the push SDK; this one acts on no
     * broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
