// Stand-in for PictureSelector v3 (com.luck.picture.lib.interfaces.OnResultCallbackListener): the selection result.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
