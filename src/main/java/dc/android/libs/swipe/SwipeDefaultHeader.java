package dc.android.libs.swipe;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The default header of SwipeDefaultFrameLayout. With a last-update key set, it shows the time of
 * the last finished refresh stored under that key instead of the current time.
 */
public class SwipeDefaultHeader extends DefaultCustomHeadView {

	private static final String PREFS_NAME = "swipe_last_update";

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

	@Override
	public void onStateChanged(CustomSwipeRefreshLayout.State currentState, CustomSwipeRefreshLayout.State lastState) {
		if (lastUpdateTimeKey != null && currentState == CustomSwipeRefreshLayout.State.STATE_COMPLETE) {
			getPreferences().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
		}
		super.onStateChanged(currentState, lastState);
	}

	@Override
	public String getLastUpdateTimeText() {
		if (lastUpdateTimeKey == null) {
			return super.getLastUpdateTimeText();
		}
		long time = getPreferences().getLong(lastUpdateTimeKey, -1);
		if (time == -1) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return getResources().getString(R.string.csr_text_last_refresh) + " " + format.format(new Date(time));
	}

	private SharedPreferences getPreferences() {
		return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
