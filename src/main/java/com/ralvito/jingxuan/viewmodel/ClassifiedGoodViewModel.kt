/*
 * Supplies the request streams for a category goods screen: goods search, child categories, brands
 * and banners for a class id. Each method returns the API service's Observable unsubscribed, so
 * the caller sets threads and handles errors.
 */
package com.ralvito.jingxuan.viewmodel

import io.reactivex.Observable
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.ralvevel.tools.reflect.toFieldMap
import com.ralvevel.tools.reflect.toStringMap
import com.ralvito.jingxuan.model.BrandList
import com.ralvito.jingxuan.model.ClassifiedBannerList
import com.ralvito.jingxuan.model.ClassifiedGoodsListParam
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.GoodsListBean
import com.ralvito.jingxuan.model.TypeListModel
import com.ralvito.jingxuan.utils.HttpHelper

class ClassifiedGoodViewModel : ViewModel() {
    private val goodsListLiveData: LiveData<DataWrapper<GoodsListBean>> = MutableLiveData()

    /**
     * The param's fields are turned into a field map and then into string values, and these become
     * the search query.
     */
    fun loadGoodsList(param: ClassifiedGoodsListParam): Observable<GoodsListBean> {
        val map = param.toFieldMap().toStringMap()
        return HttpHelper.instance
                .apiService!!
                .scrollSearchGoodsByMap(map)
    }

    /**
     * Returns the child categories of the category with the given id.
     */
    fun loadTypeList(id: String): Observable<TypeListModel> {
        return HttpHelper.instance
                .apiService!!
                .showSonCategories(id)
    }

    /**
     * Returns the brands for the given class id.
     */
    fun loadBrandList(classId: String): Observable<BrandList> {
        return HttpHelper.instance
                .apiService!!
                .getBrandsByLeafClass(classId)
    }

    /**
     * Returns the banners for the given class id.
     */
    fun loadBannerList(classId: String): Observable<ClassifiedBannerList> {
        return HttpHelper.instance
                .apiService!!
                .getClassificationBanner(classId)
    }
}
