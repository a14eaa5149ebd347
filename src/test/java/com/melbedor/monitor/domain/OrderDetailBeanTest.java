/*
 * Parses an order in the server's JSON form with Gson and carries it through an Intent written to
 * and read back from a Parcel. It then checks that plain fields, the nested movie list and absent
 * values survive the round trip.
 */
package com.melbedor.monitor.domain;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailBeanTest {

    /**
     * The second movie has only an id and the order has no orderDesc, so both must come back as
     * null after parceling.
     */
    private static final String JSON = "{\"orderId\":\"o-1\",\"orderStatus\":2,\"orderStatusShow\":\"已接单\","
            + "\"videoUrl\":\"http://127.0.0.1/v.mp4\",\"movieListShow\":\"2部\","
            + "\"movieList\":[{\"movieId\":\"m1\",\"movieName\":\"电影一\","
            + "\"coverUrl\":{\"source\":\"melbedor\",\"url\":\"/c1.jpg\"}},{\"movieId\":\"m2\"}]}";

    @Test
    public void orderParsedFromServerSurvivesAnIntent() {
        OrderDetailBean bean = new Gson().fromJson(JSON, OrderDetailBean.class);
        // The cast picks the Parcelable overload of putExtra, so the bean is written by its own
        // parceling code.
        Intent intent = new Intent().putExtra("order", (android.os.Parcelable) bean);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start from the beginning of what was just written.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // The extras are read with this class loader, which must be able to find OrderDetailBean.
        read.setExtrasClassLoader(OrderDetailBean.class.getClassLoader());
        OrderDetailBean copy = read.getParcelableExtra("order");
        parcel.recycle();

        assertEquals("o-1", copy.getOrderId());
        assertEquals(2, copy.getOrderStatus());
        assertEquals("已接单", copy.getOrderStatusShow());
        assertEquals("2部", copy.getMovieListShow());
        assertNull(copy.getOrderDesc());
        assertEquals(2, copy.getMovieList().size());
        assertEquals("电影一", copy.getMovieList().get(0).getMovieName());
        assertEquals("/c1.jpg", copy.getMovieList().get(0).getCoverUrl().getUrl());
        assertNull(copy.getMovieList().get(1).getCoverUrl());
    }
}
