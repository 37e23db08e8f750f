// Stand-in for Luban's OnCompressListener (top.zibin.luban), which is not served here.
// Luban's stand-in calls these on the main thread for every photo it is given.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called before a photo is compressed. */
    void onStart();

    /** Called with the compressed file (or the original one when it is small enough). */
    void onSuccess(File file);

    /** Called when a photo can't be read or written. */
    void onError(Throwable e);
}
