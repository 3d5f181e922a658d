/*
 * Checks two screens that only render what their starting intent carries, so no server is used.
 * The quotation JSON is parsed with Gson into the bean whose lists become the materials and
 * expenses extras, and the drawings screen gets a list of two picture URLs.
 */
package com.ralvito.jingxuan.olderservices;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.SelectWithQuotaionByCodeBean;
import com.ralvito.jingxuan.ui.activity.MpressionDrawingActivity;
import com.ralvito.jingxuan.ui.activity.OfferListActivity;
import com.ralvito.mallserver.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J14: the quotation list and the effect drawings, as the host starts them with a measurement's result. */
@RunWith(RobolectricTestRunner.class)
public class QuotationScreensTest {

    @Test
    public void offerListShowsTheGivenSectionsAndHidesAnEmptyOne() {
        // The JSON fills only the data and designPrice sections, so the section left empty is the
        // one whose view must stay hidden.
        SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean quotation = new Gson().fromJson(
                "{\"data\":[{\"name\":\"北欧布艺沙发 浅灰 三人位\",\"valueOne\":\"1\",\"valueTwo\":\"3999.00\"}],"
                        + "\"designPrice\":[{\"name\":\"测量费\",\"valueTwo\":\"100.00\"}]}",
                SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.class);
        // Lists are copied into ArrayLists so they go into the intent as Serializable extras; the
        // total 100.0 shows as ¥ 100.00.
        Activity offers = Robolectric.buildActivity(OfferListActivity.class, new Intent()
                .putExtra("materialsList", new ArrayList<>(quotation.getData()))
                .putExtra("expensesList", new ArrayList<>(quotation.getDesignPrice()))
                .putExtra("quotationAndDesignMoney", 100.0)).setup().get();

        assertTrue(AppHost.texts(offers).containsAll(Arrays.asList("北欧布艺沙发 浅灰 三人位", "3999.00", "测量费", "¥ 100.00")));
        assertFalse(offers.findViewById(R.id.offer_list_seconddary_tv).isShown());
    }

    @Test
    public void effectDrawingsShowOneRowAPicture() {
        Activity drawings = Robolectric.buildActivity(MpressionDrawingActivity.class, new Intent()
                .putExtra("picList", new ArrayList<>(Arrays.asList("http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png"))))
                .setup().get();
        RecyclerView list = drawings.findViewById(R.id.mpression_drawing_rv);
        // One row per URL: two URLs give two items.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
