/*
 * Swipe layout that installs a SwipeDefaultHeader as its header from every constructor, so it
 * works from XML without extra setup. It passes last-update-time settings through to that header.
 */
package dc.android.libs.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * swipe的Layout<br/>
 *
 *  ---------------[使用方法]-----------------
 *  在xml文件中添加：
 *  <dc.android.libs.swipe.SwipeDefaultFrameLayout
 *  android:id="@+id/swiplayout"
 *  android:layout_width="match_parent"
 *  android:layout_height="match_parent">
 *      ....
 *  </dc.android.libs.swipe.SwipeDefaultFrameLayout>
 *
 */
public class SwipeDefaultFrameLayout extends SwipeFrameLayout{

	private SwipeDefaultHeader header;

	public SwipeDefaultFrameLayout(Context context) {
		super(context);
		initHeader();
	}

	public SwipeDefaultFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
	}

	public SwipeDefaultFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHeader();
	}

	/**
	 * Each constructor runs this after super, so getHeader returns a non-null header once
	 * construction ends.
	 */
	private void initHeader(){
		header = new SwipeDefaultHeader(getContext());
		setHeaderView(header);
		registerHeader(header);
	}

	public SwipeDefaultHeader getHeader() {
		return header;
	}

	public void setLastUpdateTimeKey(String lastUpdateTimeKey) {
		// header is null only while the superclass constructor runs, before initHeader assigns it;
		// calls made in that window do nothing.
		if(header != null) {
			header.setLastUpdateTimeKey(lastUpdateTimeKey);
		}
	}

	public void setLastUpdateTimeRelateObject(Object object) {
		if(header != null) {
			header.setLastUpdateTimeRelateObject(object);
		}
	}
}
