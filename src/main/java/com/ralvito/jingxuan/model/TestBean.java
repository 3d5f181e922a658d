/*
 * test() appends "test0" up to "test" + (num - 1) to the public list, so num 3 adds three entries.
 * The no-argument constructor leaves num at 0, so test() adds nothing. Each call appends again
 * without clearing the list.
 */
package com.ralvito.jingxuan.model;

import java.util.ArrayList;

public class TestBean {
    private int num;

    public TestBean(int num) {
        this.num = num;
    }

    public TestBean() {

    }

    public ArrayList<String> arrayList = new ArrayList<>();

    public void test() {
        for (int i = 0; i < num; i++) {
            arrayList.add("test" + i);
        }
    }
}
