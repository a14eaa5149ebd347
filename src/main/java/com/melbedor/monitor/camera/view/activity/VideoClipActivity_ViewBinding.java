/*
 * Binds the views of the clip layout to the fields of VideoClipActivity and sends clicks on the
 * back button, the next-step text and the wait overlay to onViewClickedContent. unbind reverses
 * this by clearing the fields and the listeners.
 */
package com.melbedor.monitor.camera.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class VideoClipActivity_ViewBinding implements Unbinder {
    private VideoClipActivity target;
    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View viewBack;
    private View viewNextStep;
    private View viewClipAnimation;

    /**
     * findRequiredView throws if an id is absent from the layout, and castView checks the view's
     * type. DebouncingOnClickListener drops repeat clicks that arrive before the current one has
     * been handled.
     */
    public VideoClipActivity_ViewBinding(final VideoClipActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_video_clip_back, "field 'ivBack' and method 'onViewClickedContent'");
        target.ivBack = Utils.castView(view, R.id.iv_video_clip_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_clip_next_step, "field 'tvNextStep' and method 'onViewClickedContent'");
        target.tvNextStep = Utils.castView(view, R.id.tv_video_clip_next_step, "field 'tvNextStep'", TextView.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video_clip_video_view, "field 'mVideoView'", VideoView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_video_clip_image_list, "field 'rvList'", RecyclerView.class);
        target.layoutClipBar = Utils.findRequiredViewAsType(source, R.id.layout_video_clip_bar, "field 'layoutClipBar'", LinearLayout.class);
        target.ivPlayBar = Utils.findRequiredViewAsType(source, R.id.iv_video_clip_play_bar, "field 'ivPlayBar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_video_clip_animation, "field 'layoutClipAnimation' and method 'onViewClickedContent'");
        target.layoutClipAnimation = Utils.castView(view, R.id.layout_video_clip_animation, "field 'layoutClipAnimation'", LinearLayout.class);
        viewClipAnimation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        target.tvSelectDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_clip_select_duration, "field 'tvSelectDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoClipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvNextStep = null;
        target.mVideoView = null;
        target.rvList = null;
        target.layoutClipBar = null;
        target.ivPlayBar = null;
        target.layoutClipAnimation = null;
        target.tvSelectDuration = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewClipAnimation.setOnClickListener(null);
        viewClipAnimation = null;
    }
}
