package dc.android.base.listener;

import android.view.View;

public interface ClickListener {

    /**
     * The row position is passed with the tapped view.
     */
    void onClick(int position, View v);
}
