package app.util;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import com.peldanex.basemodule.base.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device id that every API request carries: derived from ANDROID_ID once, then kept in the config prefs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceInfoTest {
    @Test
    public void deviceIdComesFromAndroidIdAndIsStored() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "1"); // hashCode 0x31
        assertEquals("00000000000000310000003100000000", DeviceInfo.INSTANCE.getUuid());
        assertEquals(DeviceInfo.INSTANCE.getUuid(), ConfigPrefs.INSTANCE.getDeviceId());
    }
}
