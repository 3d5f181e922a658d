/*
 * Declares no fields of its own; it only passes itself to BaseModel.
 */
package com.ralvito.jingxuan.model;

public class UserPresentGetBean extends BaseModel<UserPresentGetBean> {

}
