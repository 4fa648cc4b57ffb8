/*
 * Exposes one shared instance whose two native methods, each taking a possibly null Android
 * Context, are implemented in the powerplayer library loaded when the class initializes.
 */
package renrevel.library.sheetplayer;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Security {
    @NotNull
    public static final Security instance = new Security();

    public final native int getCurrentProduct(@Nullable Context context);

    public final native void signatureValidate(@Nullable Context context);

    static {
        System.loadLibrary("powerplayer");
    }
}
