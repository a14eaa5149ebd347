package dc.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dc.android.annotation.LayoutRes;
import dc.android.base.listener.ClickListener;

/**
 * Adapter over one list of items, each row built by the registered ViewHolder class. The row
 * layout is the one given with the class, or else the class's @LayoutRes. The list is kept by
 * reference, so later changes to it show after a notify.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private List<T> data;
    private Class<? extends ViewHolder> holderClass;
    private int layoutId;
    private ClickListener itemClickListener;

    /**
     * The row layout is read from the holder's @LayoutRes.
     */
    public void setHolderClass(Class<? extends ViewHolder> holderClass) {
        setHolderClass(holderClass, 0);
    }

    public void setHolderClass(Class<? extends ViewHolder> holderClass, int layoutId) {
        this.holderClass = holderClass;
        this.layoutId = layoutId;
    }

    /**
     * Callers notify the change themselves, once the list is set.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void setItem(int position, T item) {
        data.set(position, item);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * For holders to report taps on their views, with the row position.
     */
    public void setItemClickListener(ClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutId != 0 ? layoutId : holderClass.getAnnotation(LayoutRes.class).value();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(itemView);
        } catch (Exception e) {
            throw new IllegalStateException(holderClass.getName() + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(data.get(position), this, holder.itemView.getContext(), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Base of the row holders; bind is called for every row shown.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, RecyclerAdapter adapter, Context context, int position);
    }
}
