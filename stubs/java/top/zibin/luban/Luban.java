// Stand-in for the Luban image compressor (not served by the registry): a picture larger than the
// ignoreBy size (KB) is re-encoded as JPEG at quality 60, scaled down by powers of two to at most
// 1280 px on its longer side, into the target directory; a smaller one is handed back as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {
    private final Context context;
    private File file;
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) { this.context = context; }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban load(File file) { this.file = file; return this; }

    public Luban ignoreBy(int kb) { this.ignoreBy = kb; return this; }

    public Luban setTargetDir(String dir) { this.targetDir = dir; return this; }

    public Luban setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

    public void launch() {
        if (listener != null) listener.onStart();
        try {
            File out = compress();
            if (listener != null) listener.onSuccess(out);
        } catch (Exception e) {
            if (listener != null) listener.onError(e);
        }
    }

    private File compress() throws Exception {
        if (file.length() <= ignoreBy * 1024L) return file;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + file);
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
