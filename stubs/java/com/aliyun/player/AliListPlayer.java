// Stand-in for the Aliyun player SDK's com.aliyun.player.AliListPlayer: a player over a list of sources
// that are added by uid and played with moveTo(uid).
package com.aliyun.player;

public interface AliListPlayer extends AliPlayer {
    void addUrl(String url, String uid);

    boolean moveTo(String uid);

    void setPreloadCount(int count);
}
