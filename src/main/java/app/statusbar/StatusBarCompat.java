/*
 * Static helpers for the status bar: colour, icon darkness, height lookup, and making a
 * DialogFragment's window transparent and full-screen. A StatusBarStrategy is chosen once at class
 * load. setStatusBar and applyLightStatusBar use that strategy together with LightStatusBarUtils,
 * which handles icon darkness on its own. Both skip windows flagged full-screen. isSupported
 * repeats the selection test, so it returns true exactly when the no-op fallback was not chosen.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.peldanex.basemodule.BaseModuleIds;
import androidx.annotation.NonNull;
import androidx.annotation.ColorRes;

public class StatusBarCompat {

    private static StatusBarStrategy impl;
    static {
        // Flyme or MIUI devices from Lollipop up to below M get LollipopStatusBar. Older or other
        // devices get a fallback whose colour call does nothing and whose applyDarkMode returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new MarshmallowStatusBarStrategy();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (FlymeStatusBar.isFlyme() || MiuiStatusBar.isMiui())) {
            impl = new LollipopStatusBar();
        } else {
            impl = new StatusBarStrategy() {

                @Override
                public void setStatusBarColor(Window window, @ColorRes int colorId) {
                }

                @Override
                public boolean applyDarkMode(Activity activity, boolean dark) {
                    return false;
                }
            };
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // This looks up the platform's own status_bar_height dimension by name; when it is not
        // found, getIdentifier returns 0 and the reported height is 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return true;

        // When the device is not Flyme, this rereads build.prop through MiuiStatusBar.isMiui,
        // which also overwrites its stored version name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (FlymeStatusBar.isFlyme() || MiuiStatusBar.isMiui())) {
            return true;
        }
        return false;
    }

    /**
     * set status bar color and lightMode
     *
     * @param activity
     * @param colorId
     * @param dark
     *                 true 状态栏字体是深色
     */
    public static void setStatusBar(Activity activity, @ColorRes int colorId, boolean dark) {
        Window window = activity.getWindow();
        applyStatusBar(window, colorId, dark);
    }

    private static void applyStatusBar(Window window, @ColorRes int colorId, boolean dark){
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Any set FULLSCREEN bit makes this test positive, so full-screen windows keep their
        // status bar unchanged.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0)// full screen
            return;

        // The icon setter runs whichever strategy is active, so icon darkness can change even
        // where the colour call does nothing.
        impl.setStatusBarColor(window, colorId);

        LightStatusBarUtils.setDarkMode(window, dark);
    }

    public static boolean setTransparentDialog(DialogFragment fragment){
        // With no dialog yet, nothing is changed and false is returned.
        if (fragment.getDialog() != null)
        {
            fragment.getDialog().getWindow().setBackgroundDrawableResource(
                    BaseModuleIds.Drawables.dialogBackground);
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
            fragment.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fragment.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // On top of the match-parent size set above, this lays the content behind the status
            // bar and hides the bar.
            fragment.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            try {
                fragment.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (AndroidRuntimeException e) {
                // Window features can no longer be requested once the content is set.
            }
            // True means the window settings were applied, even if the title request was refused.
            return true;
        }
        return false;
    }

    /**
     * set status bar lightMode
     * @param dark
     *                 true 状态栏字体是深色
     */
    public static boolean applyLightStatusBar(@NonNull Activity activity, boolean darkMode, boolean dark) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Unlike setStatusBar, this reports false for full-screen windows, so callers can tell
        // that nothing was done.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {// full screen
            return false;
        }

        // darkMode goes to the strategy and dark goes to the icon setter. Only the strategy's
        // result is returned, so under the fallback it is false even though the icons were still
        // updated.
        boolean setColor = impl.applyDarkMode(activity, darkMode);
        LightStatusBarUtils.setDarkMode(window, dark);
        return setColor;
    }

}
