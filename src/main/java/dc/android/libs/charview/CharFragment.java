/*
 * Shows the single string passed in the "var1" argument in a TextView. CharFragmentFactory builds
 * it with that argument.
 */
package dc.android.libs.charview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dc.android.fragment.BaseFragment;
import dc.android.libs.browser.ResourceIds;

public class CharFragment extends BaseFragment {

    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.layout.fragment_char, container, false);
        // Cached here because initViews sets the text later.
        textView = root.findViewById(ResourceIds.id.tv_char);

        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A missing value leaves the text empty, since setText treats null as empty.
        textView.setText(getArguments().getString("var1"));
    }
}
