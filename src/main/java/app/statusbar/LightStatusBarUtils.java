/*
 * Picks one LightStatusBarSetter for the device at class load and forwards every setDarkMode call
 * to it, which switches the status-bar icons between dark and light. MIUI from Lollipop is checked
 * first, then any Marshmallow or later device, then Flyme from Lollipop. Anything else gets a
 * setter that does nothing.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏字体高亮或暗黑样式
 */
public class LightStatusBarUtils {
    private static LightStatusBarSetter impl;
    static {
        // Order matters: a MIUI device at M or above gets the MIUI setter, and a Flyme device at M
        // or above gets the Marshmallow one, since the Flyme branch is reached only below M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && MiuiStatusBar.isMiui()) {
            impl = new MiuiStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new MarshmallowStatusBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && FlymeStatusBar.isFlyme()) {
            impl = new FlymeStatusBar();
        } else {
            impl = new LightStatusBarSetter() {
                @Override
                public void setDarkMode(Window window, boolean dark) {

                }
            };
        }
    }

    public static void setDarkMode(Window window, boolean dark) {
        impl.setDarkMode(window, dark);
    }

    public interface LightStatusBarSetter {
        void setDarkMode(Window window, boolean dark);
    }

    public static class MarshmallowStatusBar implements LightStatusBarSetter {

        /**
         * The constructor is private, so only LightStatusBarUtils creates instances.
         */
        private MarshmallowStatusBar() {
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void setDarkMode(Window window, boolean dark) {
            View decor = window.getDecorView();

            int ui = decor.getSystemUiVisibility();
            if (dark) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark icons, so true sets it and false
                // clears it, and the other visibility bits are left as they were.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }

    }
}
