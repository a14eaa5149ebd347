package dc.android.base.listener;

import android.view.View;

public interface ClickListener {

    /**
     * The id is passed with the view so one handler can switch on it.
     */
    void onClick(int id, View v);
}
