/*
 * Pairs an install count with a service code and renders both as text through toString.
 */
package com.ralvito.jingxuan.model;

public class PrepareBean {

    /**
     * For new PrepareBean(1, "123456") this yields PrepareBean{installNumber=1,
     * serviceCode='123456'}. A null code prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PrepareBean{" +
                "installNumber=" + installNumber +
                ", serviceCode='" + serviceCode + '\'' +
                '}';
    }

    /**
     * The only constructor, so no no-arg constructor exists and every instance starts with both
     * values set.
     */
    public PrepareBean(int installNumber, String serviceCode) {
        this.installNumber = installNumber;
        this.serviceCode = serviceCode;
    }

    /**
     * installNumber : 1
     * serviceCode : 123456
     */

    private int installNumber;
    private String serviceCode;

    public int getInstallNumber() {
        return installNumber;
    }

    public void setInstallNumber(int installNumber) {
        this.installNumber = installNumber;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
