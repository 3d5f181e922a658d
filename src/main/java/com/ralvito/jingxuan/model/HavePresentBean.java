/*
 * Adds no fields of its own and only binds BaseModel's type parameter to this class.
 */
package com.ralvito.jingxuan.model;

public class HavePresentBean extends BaseModel<HavePresentBean> {

}
