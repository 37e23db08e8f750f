// Stand-in for the Luban image compressor (top.zibin.luban), which is not served here.
// It compresses each photo with android's Bitmap: decodes it with the largest power-of-two
// inSampleSize that keeps the longer side at 1280 px or more, writes it as a JPEG (quality 60) into
// the target directory, and reports each result to the OnCompressListener on the main thread. Photos no larger than ignoreBy KB are
// passed on as they are. The work runs on one background thread, one photo after another.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();
        /**
         * Starts at 0, so only empty files skip compression, while Luban's own default is 100 KB.
         */
        private int ignoreSizeKb;
        private String targetDir;
        private OnCompressListener listener;

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Photos of this size in KB or less are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts compressing; every photo gives onStart and then onSuccess or onError. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> work = new ArrayList<>(paths);
            // A null targetDir throws here on the caller's thread, while Luban falls back to a
            // cache folder of its own.
            final File dir = new File(targetDir);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final String path : work) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null listener fails here on the main thread, while Luban skips
                                // its callbacks when none is set.
                                listener.onStart();
                            }
                        });
                        try {
                            final File result = compress(new File(path), dir);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "luban-compress").start();
        }

        private File compress(File source, File dir) throws IOException {
            if (!source.isFile()) {
                throw new IOException("no such photo: " + source.getPath());
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (longer / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // No EXIF rotation is applied, unlike Luban, which turns JPEG photos upright.
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source.getPath());
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir.getPath());
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
