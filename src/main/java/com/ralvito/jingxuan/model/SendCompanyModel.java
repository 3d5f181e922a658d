/*
 * Models a response whose data is directly a list of code-name pairs, with no wrapper object
 * between the response and the list.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class SendCompanyModel extends BaseModel<SendCompanyModel> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
