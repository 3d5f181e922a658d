/*
 * Declares how a model supplies sample JSON text and a sample instance.
 */
package com.ralvito.jingxuan.model;

public interface MockModel<T> {

    /**
     * 获取模拟类
     */
    T getMock();

    /**
     * Mock数据的json文本
     */
    String mockJson();
}
