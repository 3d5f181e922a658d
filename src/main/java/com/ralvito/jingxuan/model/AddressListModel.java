/*
 * Server response whose data is the user's list of addresses; it stays null until a parser sets
 * it.
 */
package com.ralvito.jingxuan.model;

import java.util.List;

public class AddressListModel extends BaseModel<AddressListModel> {
    private List<AddressInfoBean> data;

    public List<AddressInfoBean> getData() {
        return data;
    }
}
