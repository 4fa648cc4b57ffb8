// Stand-in for XUpdate (com.xuexiang.xupdate.entity.UpdateEntity): a found update; the code reads none of its fields.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
}
