// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelector): entry point of the selector.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {
    private final FragmentActivity activity;

    private PictureSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a FragmentActivity can start a selector here, while the library also accepts a
     * Fragment.
     */
    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType);
    }
}
