package app.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

/** The status-bar strategy from Android M on: the window draws the bar in the given colour resource, and the text turns dark or light through LightStatusBarUtils. */
class MarshmallowStatusBarStrategy implements StatusBarStrategy {

    @Override
    public void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), color));
    }

    @Override
    public boolean applyDarkMode(Activity activity, boolean dark) {
        LightStatusBarUtils.setDarkMode(activity.getWindow(), dark);
        return true;
    }
}
