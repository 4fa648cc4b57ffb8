// Stand-in for the Xiaohongshu share SDK's com.xingin.xhssharesdk.core.XhsShareSdk (not served by Maven Central).
// shareNote hands the note (title, text and image links) to the Android host's share intent (ACTION_SEND through
// the chooser) and tells the callback what happened: onSuccess with the session id when the host took the note,
// onError when it could not be handed over.
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.content.Intent;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.UUID;

public class XhsShareSdk {
    private static XhsShareCallback callback;

    public static void setShareCallback(XhsShareCallback shareCallback) {
        callback = shareCallback;
    }

    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        StringBuilder text = new StringBuilder();
        if (note.getTitle() != null) text.append(note.getTitle());
        if (note.getContent() != null) text.append(text.length() == 0 ? "" : "\n").append(note.getContent());
        if (note.getImageInfo() != null) {
            for (XhsImageResourceBean image : note.getImageInfo().getImageResourceList()) {
                text.append(text.length() == 0 ? "" : "\n").append(image.getUrl());
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        if (note.getTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, note.getTitle());
        try {
            if (context == null) throw new IllegalStateException("no context to share from");
            Intent chooser = Intent.createChooser(send, note.getTitle());
            if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(sessionId, -1, String.valueOf(e.getMessage()), e);
            return sessionId;
        }
        if (callback != null) callback.onSuccess(sessionId);
        return sessionId;
    }
}
