/*
 * Adds the callbacks ListPresenter uses for item counts and empty text, plus launching an activity
 * for a result.
 */
package com.melbedor.primary.list;

import android.content.Intent;

public interface ListHostView extends ExtListView {
    void startActivityForResult(Intent intent, int requestCode);

    void updateCount(CharSequence title, int totalCount, int pageCount, int pageSize);

    void showEmptyText(String message);
}
