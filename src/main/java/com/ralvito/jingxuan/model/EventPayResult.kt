/*
 * Event data that pairs a selected pay method with whether the payment succeeded.
 */
package com.ralvito.jingxuan.model

import com.ralvito.jingxuan.view.SelectPayMethodView

data class EventPayResult(val result: SelectPayMethodView.PayMethod, val isSuccess:Boolean)
