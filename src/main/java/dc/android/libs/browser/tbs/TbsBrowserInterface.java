/*
 * Ties BrowserController to the TBS implementation and adds no methods.
 */
package dc.android.libs.browser.tbs;

import dc.android.libs.browser.BrowserController;

public interface TbsBrowserInterface<T> extends BrowserController<T> {

}
