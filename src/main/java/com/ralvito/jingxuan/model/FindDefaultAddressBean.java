/*
 * Holds one AddressInfoBean in data, exposed read-only through getData.
 */
package com.ralvito.jingxuan.model;

public class FindDefaultAddressBean extends BaseModel<FindDefaultAddressBean> {
    private AddressInfoBean data;

    public AddressInfoBean getData() {
        return data;
    }
}
