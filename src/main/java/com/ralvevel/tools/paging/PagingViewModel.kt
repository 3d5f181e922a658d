package com.ralvevel.tools.paging

import android.arch.lifecycle.ViewModel

/**
 * @Description 每个fragment都需要一个分页的viewmodel
 **/
class PagingViewModel<ItemData> : ViewModel() {

}
