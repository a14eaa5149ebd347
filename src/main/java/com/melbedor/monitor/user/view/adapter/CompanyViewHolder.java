/*
 * Renders one company as a radio-button row in a CompanyListAdapter. bind stores the bean, the
 * adapter cast to CompanyListAdapter and the position, then bindData sets the name. It checks the
 * button only when the adapter's selected id equals this company's id, and wires both row and
 * button clicks to notifyItemClick. That passes the position to the adapter's item click listener
 * and marks the button checked; with no listener set, it returns without doing either.
 */
package com.melbedor.monitor.user.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.melbedor.monitor.domain.CompanyBean;
import com.melbedor.monitor.user.R;

import dc.android.common.util.AutoLayoutUtils;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.core.Logger;

public class CompanyViewHolder extends RecyclerAdapter.ViewHolder<CompanyBean> {

    RadioButton radioButton;

    protected CompanyBean company;

    
    private CompanyListAdapter adapter;
    
    private int position;
    
    private Context context;

    public CompanyViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rb_company);

        AutoLayoutUtils.auto(itemView);

    }

    /**
     * 设置内容
     */
    private void bindData() {

        radioButton.setText(company.getCompanyName());
        // A null selected id leaves every row unchecked.
        radioButton.setChecked(adapter.getCompanyId() != null && adapter.getCompanyId().equals(company.getCompanyId()));

        radioButton.setOnClickListener(this::onRadioClicked);
        itemView.setOnClickListener(this::onItemClicked);
        
    }

    /**
     * 通知父亲/监听器，选中本项
     */
    private void notifyItemClick() {
        if (adapter.getOnItemClickListener() == null) {
            return;
        }
        // The stored position is the one from the latest bind, so a recycled holder reports its
        // current row.
        adapter.getOnItemClickListener().onClick(position, itemView);

        Logger.log(itemView.getParent(), (itemView.getParent() instanceof RecyclerView));
        
        radioButton.setChecked(true);
    }

    private void onItemClicked(View view) {
        notifyItemClick();
    }
    
    private void onRadioClicked(View view) {
        notifyItemClick();
    }

    @Override
    public void bind(CompanyBean bean, RecyclerAdapter adapter, Context context, int position) {
        
        this.context = context;
        this.company = bean;
        // The cast fails unless this holder is used with a CompanyListAdapter.
        this.adapter = (CompanyListAdapter) adapter;
        this.position = position;
        bindData();

    }


}
