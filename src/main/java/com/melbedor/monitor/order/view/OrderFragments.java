/*
 * Builds the order screens' fragments, each with a fresh Bundle of arguments and, where one is
 * given, a listener set directly on the new instance. Every factory that takes a value stores it
 * under the same key "var1", so each fragment reads its single argument from that key. Only the
 * Bundle contents survive the system recreating a fragment; the listeners are plain setter calls
 * on the instance made here.
 */
package com.melbedor.monitor.order.view;

import android.os.Bundle;

import com.melbedor.monitor.order.listener.OrderErrorListener;
import com.melbedor.monitor.order.listener.SizeListener;
import com.melbedor.monitor.order.listener.StatusListener;
import com.melbedor.monitor.order.listener.TabListener;
import com.melbedor.monitor.order.view.fragment.OrderDetailFragment;
import com.melbedor.monitor.order.view.fragment.OrderListFragment;
import com.melbedor.monitor.order.view.fragment.OrderStatusFragment;
import com.melbedor.monitor.order.view.fragment.UnpublishListFragment;

public class OrderFragments {
    public static OrderDetailFragment createOrderDetailFragment(String id, OrderErrorListener listener){
        OrderDetailFragment fragment=new OrderDetailFragment();
        Bundle bundle=new Bundle();
        // The order id goes under "var1"; OrderDetailActivity passes the id it read from its own
        // "id" intent extra.
        bundle.putString("var1",id);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    public static OrderStatusFragment createOrderStatusFragment(int status,SizeListener countListener){
        OrderStatusFragment fragment=new OrderStatusFragment();
        fragment.setCountListener(countListener);
        Bundle bundle=new Bundle();
        bundle.putInt("var1",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 订单列表
     * @param orderType 订单类型
     * @return 订单列表fragment
     */
    public static OrderListFragment createOrderListFragment(int orderType){
        OrderListFragment fragment=new OrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("var1", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 订单列表
     * @param orderType 订单类型
     * @return 订单列表fragment
     */
    public static OrderListFragment createOrderListFragment(int orderType,TabListener countListener){
        // Same as the one-argument overload, plus a TabListener for callers that need the tab
        // counts.
        OrderListFragment fragment=new OrderListFragment();
        fragment.setCountListener(countListener);
        Bundle bundle=new Bundle();
        bundle.putInt("var1", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UnpublishListFragment createUnpublishListFragment(StatusListener listener){
        UnpublishListFragment fragment=new UnpublishListFragment();
        fragment.setListener(listener);
        // An empty Bundle rather than none, so the fragment's getArguments is non-null even though
        // there is nothing to pass.
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
