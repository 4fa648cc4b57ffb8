// Stand-in for XUpdate (com.xuexiang.xupdate.entity.PromptEntity): the prompt's look; the code reads none of its fields.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
