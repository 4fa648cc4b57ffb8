/*
 * Turns dark status-bar icons on or off on Flyme builds through reflection on
 * WindowManager.LayoutParams. It reads a flag constant and a flag field there, sets or clears that
 * bit, and writes the attributes back to the window. Any reflection failure, such as absent
 * fields, is caught and printed rather than thrown.
 */
package app.statusbar;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class FlymeStatusBar implements LightStatusBarUtils.LightStatusBarSetter {

    public static boolean isFlyme() {
        // Detection rests only on the build display string starting with "Flyme".
        return Build.DISPLAY.startsWith("Flyme");
    }

    @Override
    public void setDarkMode(Window window, boolean dark) {
        WindowManager.LayoutParams params = window.getAttributes();
        try {
            Class<WindowManager.LayoutParams> layoutParamsCls = WindowManager.LayoutParams.class;
            Field darkFlag = layoutParamsCls.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = layoutParamsCls.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) reads a static constant; the instance field is then changed with OR to
            // set the bit or AND NOT to clear it, so its other bits are kept.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            window.setAttributes(params);
            darkFlag.setAccessible(false);
            meizuFlags.setAccessible(false);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
