package dc.android.widget.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows footer views after its rows. Once attached, it reports row taps,
 * the footer being scrolled into view (load more) and footer taps to an ItemClickListener.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer i has the view type TYPE_FOOTER + i.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<>();
    private ItemClickListener listener;

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // changes notified on the inner adapter reach the list through this one
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Reports to listener: onItemClick for a row tap, onLoadMore when the list is scrolled
     * to its end, onFooterClick for a footer tap.
     */
    public void attach(ItemClickListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean atEnd;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                boolean end = !view.canScrollVertically(1);
                if (end && !atEnd && dy > 0 && HeaderFooterAdapter.this.listener != null) {
                    HeaderFooterAdapter.this.listener.onLoadMore();
                }
                atEnd = end;
            }
        });
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        return position < count ? inner.getItemViewType(position) : TYPE_FOOTER + position - count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            View footer = footers.get(viewType - TYPE_FOOTER);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFooterClick();
                    }
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        final RecyclerView.ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
        // a holder that handles taps on its row itself keeps its own listener
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }

    /**
     * Row taps, the end of the list reached (load more) and footer taps.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onLoadMore();

        void onFooterClick();
    }
}
