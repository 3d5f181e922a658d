/*
 * Finds a district's id by matching names down a province, city and district tree, and returns it
 * as a string, or "" when nothing matches.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralvito.jingxuan.model.FindAllCityBean;

import java.util.List;

public class RegionIdLookup {
    /**
     * Public default codes and city name; findRegionId does not read them.
     */
    public static String provinceCode = "610000", cityCode = "610100", cityName = "西安市";

    public static String findRegionId(List<FindAllCityBean.DataBean> dataBeans, String province, String city, String district, Context context) {
        String result = "";

        for (int i = 0; i < dataBeans.size(); i++) {
            if (!TextUtils.isEmpty(province) && dataBeans.get(i).getName().equals(province)) {
                for (int j = 0; j < dataBeans.get(i).getRegionInfoList().size(); j++) {
                    if (!TextUtils.isEmpty(city) && dataBeans.get(i).getRegionInfoList().get(j).getName().equals(city)) {
                        for (int k = 0; k < dataBeans.get(i).getRegionInfoList().get(j).getRegionInfoList().size(); k++) {
                            // Names must match exactly, and a null district matches nothing. If
                            // several districts match, the last one found wins, because the loops
                            // never stop early.
                            if (!"".equals(district) && dataBeans.get(i).getRegionInfoList().get(j).getRegionInfoList().get(k).getName().equals(district)) {
                                result = dataBeans.get(i).getRegionInfoList().get(j).getRegionInfoList().get(k).getId() + "";
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

}
