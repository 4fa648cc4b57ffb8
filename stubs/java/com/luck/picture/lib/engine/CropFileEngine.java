// Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.CropFileEngine): the app starts the crop of a
// picked file; the crop result comes back to the fragment under requestCode.
package com.luck.picture.lib.engine;

import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public interface CropFileEngine {
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
