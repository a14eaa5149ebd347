package dc.android.libs.swipe;

/**
 * The refresh states a pull-to-refresh header goes through, and the interface a header view
 * implements to follow them. SwipeFrameLayout drives both.
 */
public final class CustomSwipeRefreshLayout {

	private CustomSwipeRefreshLayout() {
	}

	/**
	 * normal -> ready -> refresh -> complete -> normal
	 */
	public enum State {
		STATE_NORMAL(0), STATE_READY(1), STATE_REFRESHING(2), STATE_COMPLETE(3);

		private final int value;

		State(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * A header view told of every state change, the current state first.
	 */
	public interface CustomSwipeRefreshHeadLayout {
		void onStateChanged(State currentState, State lastState);
	}
}
