package dc.android.libs.swipe;

import android.content.Context;

/**
 * The default header of SwipeDefaultFrameLayout. It keeps the last-update key it is given; the
 * time it shows is DefaultCustomHeadView's.
 */
public class SwipeDefaultHeader extends DefaultCustomHeadView {

	private String lastUpdateTimeKey;

	public SwipeDefaultHeader(Context context) {
		super(context);
	}

	public void setLastUpdateTimeKey(String lastUpdateTimeKey) {
		this.lastUpdateTimeKey = lastUpdateTimeKey;
	}

	/**
	 * Uses the object's class name as the key.
	 */
	public void setLastUpdateTimeRelateObject(Object object) {
		setLastUpdateTimeKey(object.getClass().getName());
	}
}
