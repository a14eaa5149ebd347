package dc.android.mvp.base;

import android.content.Context;

/**
 * Presenter side of an MVP pair: a screen attaches itself (and its context) before using the
 * presenter and detaches when it is destroyed.
 */
public interface IPresenter<V extends BaseView> {

    void attachView(Context context, V view);

    /**
     * Same as attachView.
     */
    void attach(Context context, V view);

    void detachView();
}
