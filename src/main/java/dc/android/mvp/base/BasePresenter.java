package dc.android.mvp.base;

import android.content.Context;

/**
 * Base of every presenter: keeps the context and the attached view. Results that arrive after
 * detachView find no view, so subclasses check isViewAttached() before calling it.
 */
public abstract class BasePresenter<V extends BaseView> implements IPresenter<V> {

    /**
     * The context given at attach time; it stays set after detachView.
     */
    protected Context context;

    private V view;

    @Override
    public void attachView(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attach(Context context, V view) {
        attachView(context, view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /**
     * Null once detached.
     */
    protected V getView() {
        return view;
    }

    /**
     * Same as getView.
     */
    protected V getAttachedView() {
        return view;
    }
}
