// Stand-in for Umeng U-Share's com.umeng.socialize.ShareAction (not served by Maven Central). share() hands the
// content (title, description, link) to the Android host's share intent (ACTION_SEND through the chooser, started
// for a result) and tells the listener what happened: onStart, then onError when the host cannot start it;
// the host's answer arrives through UMShareAPI.onActivityResult (onResult / onCancel).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder text = new StringBuilder();
        if (media != null) {
            for (String part : new String[] {media.getTitle(), media.getDescription(), media.toUrl()}) {
                if (part != null && !part.isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        if (media != null && media.getTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        try {
            if (activity == null) throw new IllegalStateException("no activity to share from");
            UMShareAPI.get(activity).expectResult(platform, listener);
            activity.startActivityForResult(Intent.createChooser(send, media == null ? null : media.getTitle()), UMShareAPI.REQUEST_SHARE);
        } catch (RuntimeException e) {
            UMShareAPI.get(activity).expectResult(null, null);
            if (listener != null) listener.onError(platform, e);
        }
    }
}
