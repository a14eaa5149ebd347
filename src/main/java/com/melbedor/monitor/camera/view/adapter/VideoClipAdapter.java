/*
 * RecyclerView adapter that shows one image per file path, each forced to the width given at
 * construction. Paths arrive one at a time through addImage, which appends each one and notifies
 * only the inserted position. Each bind decodes its bitmap from the stored path with
 * BitmapUtils.decodeSampledBitmap on the calling thread.
 */
package com.melbedor.monitor.camera.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbedor.common.utils.BitmapUtils;
import com.melbedor.monitor.cinema.R;

import dc.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频裁剪适配器
 */

public class VideoClipAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Pixel width applied to every item's ImageView when its holder is created.
     */
    private int itemWidth;

    private List<String> imagePaths;

    public VideoClipAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;

        // Starts empty, so the list is never null and addImage can append at once.
        this.imagePaths = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    @Override
    public VideoClipAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_clip_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder itemHolder = (ImageViewHolder) holder;
        // Logs the whole path list on every bind, not just the bound position.
        Logger.log(getClass().getSimpleName(), imagePaths);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePaths.get(position));
        if (bitmap != null) {
            itemHolder.imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Non-static so that its constructor can read the adapter's itemWidth.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_video_image_item);
            // The cast requires the ImageView's parent in item_video_clip_image to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = itemWidth;
            imageView.setLayoutParams(params);
        }
    }

    public void addImage(String path) {

        // Null or empty paths are ignored. Otherwise, with three images already present, the new
        // path lands at index 3 and only position 3 is notified.
        if (!TextUtils.isEmpty(path)) {
            imagePaths.add(path);
            notifyItemInserted(imagePaths.size() - 1);
        }
    }
}
