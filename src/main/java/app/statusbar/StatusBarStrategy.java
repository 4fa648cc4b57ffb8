/*
 * Contract for device-specific status-bar colour and dark-mode handling, used by StatusBarCompat.
 */
package app.statusbar;

import android.app.Activity;
import android.view.Window;

public interface StatusBarStrategy {

    void setStatusBarColor(Window window, int color);

    boolean applyDarkMode(Activity activity, boolean dark);
}
