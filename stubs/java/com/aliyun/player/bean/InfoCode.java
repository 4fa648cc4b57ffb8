// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode: the kinds of info a player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
