/*
 * Detects MIUI by reading the system build.prop and switches status-bar icon darkness there.
 * isMiui loads the properties, stores the version name in a static field, and reports whether any
 * of three MIUI keys exists. setDarkMode depends on that stored name: versions below 9 use a
 * window method found by reflection, and others use the standard light-status-bar flag. isMiui
 * therefore has to run first, as it does in LightStatusBarUtils' static setup before this class is
 * chosen.
 */
package app.statusbar;

import android.os.Environment;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class MiuiStatusBar implements LightStatusBarUtils.LightStatusBarSetter {

    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    /**
     * This is written as a side effect of isMiui and holds null when the property is absent.
     */
    private static String miuiVersionName;

    public static boolean isMiui() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties properties = new Properties();
            properties.load(fis);
            miuiVersionName=properties.getProperty(MIUI_VERSION_NAME_KEY);
            // Any one of the three keys is enough; a missing or unreadable build.prop counts as
            // not MIUI through the IOException branch.
            return properties.getProperty(MIUI_VERSION_CODE_KEY) != null
                    || properties.getProperty(MIUI_VERSION_NAME_KEY) != null
                    || properties.getProperty(MIUI_STORAGE_KEY) != null;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void setDarkMode(Window window, boolean dark) {
        if (window == null)
            return;
        // The first character is skipped before parsing: "V8" gives 8 and takes the reflection
        // branch, while "V12" gives 12 and uses the visibility flag.
        if(Integer.parseInt(miuiVersionName.substring(1,miuiVersionName.length()))<9){
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[] { int.class, int.class });

                if (dark) {
                    // Turning dark mode on passes the flag in both arguments; the branch below
                    // passes 0 first and the same flag second.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {

            }
        }else{

            // From version 9 on, the platform flag is used the same way as in
            // MarshmallowStatusBar.
            View decor = window.getDecorView();

            int ui = decor.getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decor.setSystemUiVisibility(ui);
        }



    }
}
