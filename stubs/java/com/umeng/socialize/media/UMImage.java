// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMImage: an image given by path/URL or by resource id
// (the host's text share carries no image, so the resource is not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String path) {
        super(path);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }
}
