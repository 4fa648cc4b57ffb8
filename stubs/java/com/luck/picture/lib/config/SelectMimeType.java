// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, com.luck.picture.lib.config.SelectMimeType):
// the media kinds a gallery can offer.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofImage() { return TYPE_IMAGE; }

    /** The MIME type the host's pick intent asks for. */
    public static String toMimeType(int type) {
        switch (type) {
            case TYPE_IMAGE: return "image/*";
            case TYPE_VIDEO: return "video/*";
            case TYPE_AUDIO: return "audio/*";
            default: return "*/*";
        }
    }

    private SelectMimeType() { }
}
