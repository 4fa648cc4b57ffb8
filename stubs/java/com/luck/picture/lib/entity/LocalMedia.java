// Stand-in for PictureSelector v3 (com.luck.picture.lib.entity.LocalMedia): one picked file and its cropped copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;
    private String mimeType;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getRealPath() { return realPath; }
    public void setRealPath(String realPath) { this.realPath = realPath; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    /**
     * True whenever cutPath is non-null, unlike the library's separate isCut flag.
     */
    public boolean isCut() { return cutPath != null; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
