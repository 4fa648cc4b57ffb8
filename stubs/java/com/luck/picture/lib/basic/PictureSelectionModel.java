// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionModel): the selection settings and
// forResult, which picks through the Android host's image-pick intent (ACTION_GET_CONTENT), copies the chosen file
// into the app's cache, hands it to the crop engine if one is set, and returns it as a LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PictureSelectionModel {
    static final int REQUEST_PICK = 188;
    private static final String TAG = "PictureSelectorSupporter";

    private final FragmentActivity activity;
    private final int mimeType;
    /**
     * The engine is stored but never used, because the host's picker draws its own thumbnails;
     * PictureSelector loads them through this engine in its own gallery.
     */
    private ImageEngine imageEngine;
    private int maxSelectNum = 1;
    /**
     * The selection mode is stored and never read, unlike PictureSelector, where it chooses single
     * or multiple selection.
     */
    private int selectionMode = 2;
    private CropFileEngine cropEngine;

    PictureSelectionModel(FragmentActivity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) { this.imageEngine = engine; return this; }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; return this; }

    public PictureSelectionModel setSelectionMode(int selectionMode) { this.selectionMode = selectionMode; return this; }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) { this.cropEngine = engine; return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SupporterFragment fragment = new SupporterFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(SelectMimeType.toMimeType(mimeType));
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        fragment.startActivityForResult(pick, REQUEST_PICK);
    }

    /** Receives the host's pick result and the crop result, then reports to the listener and removes itself. */
    public static class SupporterFragment extends Fragment {
        PictureSelectionModel model;
        OnResultCallbackListener<LocalMedia> listener;
        private LocalMedia picked;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (model == null) return;
            if (resultCode != Activity.RESULT_OK) {
                finish(null);
                return;
            }
            if (requestCode == REQUEST_PICK) {
                // Only data.getData() is read, so at most one file comes back even when several
                // are picked; PictureSelector returns up to maxSelectNum items.
                Uri uri = data == null ? null : data.getData();
                File copy = uri == null ? null : copyToCache(uri);
                if (copy == null) {
                    finish(null);
                    return;
                }
                picked = new LocalMedia();
                picked.setPath(uri.toString());
                // The real path is the cache copy, not the file's own storage path as in
                // PictureSelector.
                picked.setRealPath(copy.getAbsolutePath());
                picked.setMimeType(requireContext().getContentResolver().getType(uri));
                if (model.cropEngine == null) {
                    finish(picked);
                    return;
                }
                File dir = new File(requireContext().getCacheDir(), "picture_selector");
                Uri destination = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg"));
                ArrayList<String> sources = new ArrayList<>();
                sources.add(copy.getAbsolutePath());
                model.cropEngine.onStartCrop(this, Uri.fromFile(copy), destination, sources, UCrop.REQUEST_CROP);
            } else if (requestCode == UCrop.REQUEST_CROP && picked != null) {
                Uri output = data == null ? null : UCrop.getOutput(data);
                if (output == null) {
                    finish(null);
                    return;
                }
                picked.setCutPath(output.getPath());
                finish(picked);
            }
        }

        private File copyToCache(Uri uri) {
            File dir = new File(requireContext().getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            File out = new File(dir, "PICK_" + System.currentTimeMillis());
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                return out;
            } catch (Exception e) {
                return null;
            }
        }

        private void finish(LocalMedia media) {
            OnResultCallbackListener<LocalMedia> l = listener;
            listener = null;
            model = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (l == null) return;
            if (media == null) {
                l.onCancel();
            } else {
                ArrayList<LocalMedia> result = new ArrayList<>();
                result.add(media);
                l.onResult(result);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null && savedInstanceState != null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
