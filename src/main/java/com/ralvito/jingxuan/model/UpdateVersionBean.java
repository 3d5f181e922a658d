package com.ralvito.jingxuan.model;

public class UpdateVersionBean extends BaseModel<UpdateVersionBean> {

}
