/*
 * Server response that carries one agreement as a name and its comment text. The data is read-only
 * through getters and stays null until it is filled.
 */
package com.ralvito.jingxuan.model;

public class AgreementBean extends BaseModel<AgreementBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String comment;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }
    }
}
