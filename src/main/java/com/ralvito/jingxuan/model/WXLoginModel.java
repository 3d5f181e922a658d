/*
 * Models a WX login reply: a success flag plus data holding a token string and a UserBean with id,
 * nickname, phone number, head picture, sex, openIdApp and unionId strings. Reaching a user field
 * goes through getData().getUser(), and either step returns null when never assigned, so each
 * needs a null check.
 */
package com.ralvito.jingxuan.model;

public class WXLoginModel extends BaseModel<WXLoginModel> {
    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String nickName;
            private String phoneNumber;
            private String headPic;
            /**
             * sex is a String, not a number or enum, so the class places no limit on its values.
             */
            private String sex;
            private String openIdApp;
            private String unionId;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getSex() {
                return sex;
            }

            public String getOpenIdApp() {
                return openIdApp;
            }

            public String getUnionId() {
                return unionId;
            }
        }
    }
}
