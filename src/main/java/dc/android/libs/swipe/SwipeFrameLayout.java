/*
 * Moves a header and the content down as a finger drags, under the states NORMAL, READY,
 * REFRESHING, COMPLETE and back to NORMAL. A touch goes through onDown, then checkDragStart
 * decides whether the gesture becomes a pull; while dragging, each move changes the shared offset
 * and updatePullState switches between NORMAL and READY. A release or autoRefresh enters
 * REFRESHING through startRefresh; stopRefresh leads, at once or after a delay, to
 * completeRefresh, which animates the offset to 0 and then returns to NORMAL. State changes go to
 * registered headers; offset changes go through setOffset, and onLayout re-applies the offset
 * after each layout pass.
 */
package dc.android.libs.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import dc.android.libs.swipe.CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout;
import dc.android.libs.swipe.CustomSwipeRefreshLayout.State;
import dc.android.libs.swipe.listener.SwipeListener;

/**
 * Pull-to-refresh layout: a header view hidden above the content. Pulling the content down
 * (with resistance) past the header height times the refresh ratio and releasing starts a
 * refresh, reported to the SwipeListener; stopRefresh closes the header again.
 */
public class SwipeFrameLayout extends FrameLayout {

	private View headerView;
	private SwipeListener swipeListener;
	private final List<CustomSwipeRefreshHeadLayout> headers = new ArrayList<>();

	private boolean swipeEnabled = true;
	/**
	 * Finger movement is divided by this, e.g. a 17 px move shifts the content round(17 / 1.7) =
	 * 10 px.
	 */
	private float resistance = 1.7f;
	private float ratioOfHeaderHeightToRefresh = 1.2f;
	private int durationToClose = 200;
	private int durationToCloseHeader = 1000;
	private boolean pullToRefresh;
	private boolean keepHeaderWhenRefresh = true;
	/**
	 * Zero by default, so stopRefresh completes at once.
	 */
	private int loadingMinTime;

	private State state = State.STATE_NORMAL;
	// how far header and content are moved down, in pixels
	private int offset;
	private long refreshStartTime;
	/**
	 * True while completeRunnable is posted, so a second stopRefresh does not post it again.
	 */
	private boolean completePending;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastY;
	/**
	 * Whether canPull held at the last down; onTouchEvent returns it so later events of the
	 * gesture keep coming here.
	 */
	private boolean pullable;
	private boolean dragging;
	/**
	 * The running offset animation, or null; end listeners compare against it to tell a replaced
	 * animation from the current one.
	 */
	private ValueAnimator animator;

	private final Runnable completeRunnable = new Runnable() {
		@Override
		public void run() {
			completePending = false;
			completeRefresh();
		}
	};

	public SwipeFrameLayout(Context context) {
		this(context, null);
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		if (header.getLayoutParams() == null) {
			header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Index 0 makes the header draw first, so the content draws over it.
		addView(header, 0);
	}

	/**
	 * The header is brought to the current state at once, then told of every change.
	 */
	public void registerHeader(CustomSwipeRefreshHeadLayout header) {
		headers.add(header);
		// The last state passed is STATE_COMPLETE whatever came before, so when the current state
		// is STATE_COMPLETE both arguments are equal.
		header.onStateChanged(state, State.STATE_COMPLETE);
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public void setResistance(float resistance) {
		this.resistance = resistance;
	}

	public void setRatioOfHeaderHeightToRefresh(float ratio) {
		this.ratioOfHeaderHeightToRefresh = ratio;
	}

	/**
	 * Time to move back after a release.
	 */
	public void setDurationToClose(int duration) {
		this.durationToClose = duration;
	}

	/**
	 * Time to close the header after a refresh.
	 */
	public void setDurationToCloseHeader(int duration) {
		this.durationToCloseHeader = duration;
	}

	/**
	 * True starts the refresh as soon as the pull is far enough; false waits for the release.
	 */
	public void setPullToRefresh(boolean pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
		this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
	}

	/**
	 * A refresh shows for at least this many milliseconds, however early stopRefresh comes.
	 */
	public void setLoadingMinTime(int loadingMinTime) {
		this.loadingMinTime = loadingMinTime;
	}

	public boolean isRefreshing() {
		return state == State.STATE_REFRESHING;
	}

	/**
	 * Opens the header and starts a refresh at once, as a pull would.
	 */
	public void autoRefresh() {
		// A call during a refresh does nothing, so onRefresh fires once per refresh.
		if (state == State.STATE_REFRESHING) {
			return;
		}
		// a header still closing after the last refresh is closed at once
		finishAnimation();
		// Before the first layout the header height is 0, so the move below targets 0 and onLayout
		// opens the header later.
		startRefresh();
		animateOffsetTo(keepHeaderWhenRefresh ? getHeaderHeight() : 0, durationToCloseHeader);
	}

	/**
	 * Ends the refresh, after the loading min time if it has not passed yet.
	 */
	public void stopRefresh() {
		// Outside a refresh, or with a completion already posted, nothing happens.
		if (state != State.STATE_REFRESHING || completePending) {
			return;
		}
		// E.g. loadingMinTime 1000 and a refresh started 300 ms ago give left 700, so completion
		// is posted 700 ms later.
		long left = loadingMinTime - (SystemClock.uptimeMillis() - refreshStartTime);
		if (left > 0) {
			completePending = true;
			postDelayed(completeRunnable, left);
		} else {
			completeRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					checkDragStart(ev);
				}
				break;
		}
		// Once true, the rest of the gesture goes to onTouchEvent here and the child gets
		// ACTION_CANCEL.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					checkDragStart(ev);
				} else {
					float y = ev.getY();
					// The offset never goes below 0; e.g. offset 50 and the finger moving up 34 px
					// at resistance 1.7 give 50 - 20 = 30.
					setOffset(Math.max(0, offset + Math.round((y - lastY) / resistance)));
					lastY = y;
					// During REFRESHING or COMPLETE a drag only moves the header; the state stays.
					if (state == State.STATE_NORMAL || state == State.STATE_READY) {
						updatePullState();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					onRelease();
				}
				break;
		}
		return pullable || super.onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == headerView) {
				child.layout(child.getLeft(), offset - child.getMeasuredHeight(), child.getRight(), offset);
			} else {
				// super.onLayout placed the children as if the offset were 0, so the current
				// offset is put back.
				child.offsetTopAndBottom(offset);
			}
		}
		if (isRefreshing() && keepHeaderWhenRefresh && offset == 0 && animator == null && !dragging
				&& getHeaderHeight() > 0) {
			// an autoRefresh before the first layout opens the header once its height is known
			post(new Runnable() {
				@Override
				public void run() {
					// Checked again when the post runs, since a stopRefresh or a new animation may
					// have come in between.
					if (isRefreshing() && offset == 0 && animator == null) {
						animateOffsetTo(getHeaderHeight(), durationToClose);
					}
				}
			});
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A posted completion runs now instead, so the layout does not stay REFRESHING after
		// leaving the window.
		removeCallbacks(completeRunnable);
		if (completePending) {
			completePending = false;
			completeRefresh();
		}
		// end() jumps to the target and runs the end action, e.g. STATE_NORMAL after a completion.
		finishAnimation();
		super.onDetachedFromWindow();
	}

	private boolean canPull() {
		// Pulls start only from NORMAL or READY, so a refresh under way or a closing header cannot
		// be pulled again.
		return swipeEnabled && isEnabled() && getContentView() != null
				&& (state == State.STATE_NORMAL || state == State.STATE_READY);
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = lastY = ev.getY();
		pullable = canPull();
		// a header still moving back is caught by the finger
		dragging = pullable && offset > 0;
		if (dragging) {
			stopAnimation();
		}
	}

	private void checkDragStart(MotionEvent ev) {
		float dy = ev.getY() - downY;
		// The move must pass the touch slop, go down and be more vertical than horizontal (dy 20
		// with dx 25 stays with the child); then the listener, if set, decides.
		if (pullable && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
				&& (swipeListener == null || swipeListener.canRefresh(this, getContentView(), headerView))) {
			dragging = true;
			// lastY restarts here so the slop distance is not added to the offset.
			lastY = ev.getY();
		}
	}

	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headerView) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private int getHeaderHeight() {
		return headerView == null ? 0 : headerView.getMeasuredHeight();
	}

	private void updatePullState() {
		// E.g. a 100 px header at ratio 1.2 is READY from offset 120 and back to NORMAL below it.
		boolean ready = offset >= getHeaderHeight() * ratioOfHeaderHeightToRefresh;
		setState(ready ? State.STATE_READY : State.STATE_NORMAL);
		// With pullToRefresh the refresh starts mid-drag; the rest of the drag only moves the
		// header.
		if (ready && pullToRefresh) {
			startRefresh();
		}
	}

	private void onRelease() {
		if (state == State.STATE_READY) {
			startRefresh();
		}
		// Refreshing with the header kept, it settles at header height; otherwise it goes back to
		// 0.
		int target = state == State.STATE_REFRESHING && keepHeaderWhenRefresh ? getHeaderHeight() : 0;
		animateOffsetTo(target, durationToClose);
	}

	private void startRefresh() {
		refreshStartTime = SystemClock.uptimeMillis();
		setState(State.STATE_REFRESHING);
		if (swipeListener != null) {
			swipeListener.onRefresh(this);
		}
	}

	private void completeRefresh() {
		setState(State.STATE_COMPLETE);
		// STATE_NORMAL is set only once the header is closed, so no new pull starts while it
		// closes.
		animateOffsetTo(0, durationToCloseHeader, new Runnable() {
			@Override
			public void run() {
				setState(State.STATE_NORMAL);
			}
		});
	}

	private void setState(State newState) {
		// Equal states are dropped, so headers get no repeated notice from here.
		if (state == newState) {
			return;
		}
		State last = state;
		state = newState;
		for (CustomSwipeRefreshHeadLayout header : headers) {
			header.onStateChanged(newState, last);
		}
	}

	private void setOffset(int newOffset) {
		int delta = newOffset - offset;
		// offsetTopAndBottom takes a delta, so only the difference from the last offset moves the
		// children.
		if (delta == 0) {
			return;
		}
		offset = newOffset;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetTopAndBottom(delta);
		}
		invalidate();
	}

	private void animateOffsetTo(int target, int duration) {
		animateOffsetTo(target, duration, null);
	}

	/**
	 * endAction runs when the move ends or is finished early, not when it is cancelled.
	 */
	private void animateOffsetTo(int target, int duration, final Runnable endAction) {
		stopAnimation();
		// No distance to cover, or a zero or negative duration, jumps at once and runs endAction
		// now.
		if (offset == target || duration <= 0) {
			setOffset(target);
			if (endAction != null) {
				endAction.run();
			}
			return;
		}
		final ValueAnimator anim = ValueAnimator.ofInt(offset, target);
		anim.setDuration(duration);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// An animation replaced through stopAnimation no longer matches animator, so its
				// end after cancel does nothing.
				if (animator == anim) {
					animator = null;
					if (endAction != null) {
						endAction.run();
					}
				}
			}
		});
		animator = anim;
		anim.start();
	}

	private void stopAnimation() {
		if (animator != null) {
			ValueAnimator anim = animator;
			animator = null;
			anim.cancel();
		}
	}

	private void finishAnimation() {
		if (animator != null) {
			// end() jumps to the final value and calls onAnimationEnd while animator still points
			// at it, so endAction runs.
			animator.end();
		}
	}
}
