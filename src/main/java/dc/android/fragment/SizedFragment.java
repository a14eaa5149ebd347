package dc.android.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dc.android.widget.recycler.adapter.HeaderFooterAdapter;

public class SizedFragment extends BaseFragment implements HeaderFooterAdapter.ItemClickListener {

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    @Override
    public void onItemClick(View view, int position) {
    }

    public void hideLoading() {
        // A height of 0 collapses the top layout.
        setTopHeight(0);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onFooterClick() {
    }

    protected void setTopHeight(int height) {
        // -1, or no top layout, leaves the height unchanged. Any other value, including 0, is
        // applied.
        if (height == -1 || topLayout == null) return;
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        params.height = height;
        topLayout.setLayoutParams(params);
    }

    protected void setBottomHeight(int height) {
        // -1, or no bottom layout, leaves the height unchanged, as in setTopHeight.
        if (height == -1 || bottomLayout == null) return;
        ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
        params.height = height;
        bottomLayout.setLayoutParams(params);
    }
}
