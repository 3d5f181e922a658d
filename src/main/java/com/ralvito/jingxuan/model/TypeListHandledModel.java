/*
 * Groups one first-level TypeListModel.DataBean with a list of second-level ones. Both
 * addSecondTypeData overloads ignore a null argument and create the list on first use, so callers
 * need not set it beforehand. setSecondTypeData stores the caller's list itself, so later adds
 * also change that list.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

public class TypeListHandledModel {
    private TypeListModel.DataBean firstTypeData;
    private List<TypeListModel.DataBean> secondTypeData;

    public TypeListModel.DataBean getFirstTypeData() {
        return firstTypeData;
    }

    public void setFirstTypeData(TypeListModel.DataBean firstTypeData) {
        this.firstTypeData = firstTypeData;
    }

    public List<TypeListModel.DataBean> getSecondTypeData() {
        return secondTypeData;
    }

    public void setSecondTypeData(List<TypeListModel.DataBean> secondTypeData) {
        this.secondTypeData = secondTypeData;
    }

    public void addSecondTypeData(TypeListModel.DataBean secondTypeData) {
        if (null == secondTypeData) {
            return;
        }
        if (null == getSecondTypeData()) {
            setSecondTypeData(new ArrayList<TypeListModel.DataBean>());
        }
        this.secondTypeData.add(secondTypeData);
    }

    /**
     * Copies the given list's elements into the stored list, including any null elements. A
     * non-null empty list still creates the stored list.
     */
    public void addSecondTypeData(List<TypeListModel.DataBean> secondTypeData) {
        if (null == secondTypeData) {
            return;
        }
        if (null == getSecondTypeData()) {
            setSecondTypeData(new ArrayList<TypeListModel.DataBean>());
        }
        this.secondTypeData.addAll(secondTypeData);
    }
}
