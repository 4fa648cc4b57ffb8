// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory: the players it makes play
// through the Android host's MediaPlayer (HostMediaListPlayer).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new HostMediaListPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new HostMediaListPlayer(context);
    }
}
