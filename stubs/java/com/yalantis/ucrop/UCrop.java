// Stand-in for uCrop, LuckSiege fork (io.github.lucksiege:ucrop, com.yalantis.ucrop.UCrop): crops the source image
// on the host (centre cut to the aspect ratio, scaled down to the maximum size, written as JPEG to the destination)
// and delivers the result to the fragment's onActivityResult like the crop screen would.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * dataSource is ignored here; the LuckSiege fork of uCrop uses it to crop several images in
     * turn.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    /**
     * Crops at once, without the crop screen that uCrop opens for the fragment, and posts the
     * result to the main thread.
     */
    public void startEdit(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        // A failure returns RESULT_CANCELED here; uCrop reports errors with UCrop.RESULT_ERROR.
        int code = Activity.RESULT_CANCELED;
        try {
            crop(context);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            code = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra("com.yalantis.ucrop.Error", e);
        }
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    private void crop(Context context) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + source);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) cw = Math.round(h * aspectX / aspectY);
            else ch = Math.round(w * aspectY / aspectX);
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        float scale = 1f;
        if (maxWidth > 0 && cut.getWidth() > maxWidth) scale = Math.min(scale, maxWidth / (float) cut.getWidth());
        if (maxHeight > 0 && cut.getHeight() > maxHeight) scale = Math.min(scale, maxHeight / (float) cut.getHeight());
        if (scale < 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cut.getWidth() * scale)),
                    Math.max(1, Math.round(cut.getHeight() * scale)), true);
        }
        File out = new File(destination.getPath());
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        try (OutputStream os = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
