/*
 * Carries the newest version's string, a forcee int and remarks text under data.
 */
package com.ralvito.jingxuan.model;

/**
 * The newest version of the app: what VersionUpdateDialogFragment shows.
 */
public class UpdateVersionBean extends BaseModel<UpdateVersionBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * versionString is a String, so String.compareTo orders "1.10" before "1.9", whereas
         * comparing the dotted parts as numbers does not.
         */
        private String versionString;
        private int forcee;
        private String remarks;

        public String getVersionString() {
            return versionString;
        }

        public int getForcee() {
            return forcee;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
