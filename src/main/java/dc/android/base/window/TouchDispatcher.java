/*
 * Routes activity touches so that a tap outside the focused EditText hides the soft keyboard.
 * dispatchTouchEvent checks each ACTION_DOWN against the focused view's window bounds, hides the
 * keyboard when the touch falls outside, then dispatches through dispatchActivityTouch. Other
 * actions go to the window and then to the activity's onTouchEvent, the same steps
 * Activity.dispatchTouchEvent takes.
 */
package dc.android.base.window;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TouchDispatcher {

    private Activity activity;

    public TouchDispatcher(Activity activity) {
        this.activity = activity;
    }

    // True when the view is an EditText and the touch lies outside its bounds.
    private boolean isOutsideEditText(final View view, final MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            final int left = location[0];
            final int top = location[1];
            final int bottom = top + view.getHeight();
            final int right = left + view.getWidth();
            // Edges count as outside: with left 10 and width 100, touches at x 10 and x 110 both
            // hide the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // getCurrentFocus is not null-checked here; from dispatchTouchEvent this line is
            // reached only after isOutsideEditText has found a focused EditText.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (shouldHandleTouch(event)) {
                if (isOutsideEditText(activity.getCurrentFocus(), event)) {
                    hideKeyboard();
                }
            }
            return dispatchActivityTouch(event);
        }
        if (activity.getWindow().superDispatchTouchEvent(event)) return true;
        return activity.onTouchEvent(event);
    }

    protected boolean isTouchInView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        final int left = loc[0];
        final int top = loc[1];
        final int right = left + view.getMeasuredWidth();
        final int bottom = top + view.getMeasuredHeight();
        // Unlike isOutsideEditText, this uses raw screen coordinates, includes the edges and uses
        // the measured size.
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Subclasses can return false to skip the keyboard check; the event is still dispatched either
     * way.
     */
    protected boolean shouldHandleTouch(MotionEvent event) {
        return true;
    }

    public boolean dispatchActivityTouch(MotionEvent event) {
        // Only ACTION_DOWN reports user interaction. If no view in the window consumes the event,
        // the activity's onTouchEvent decides the result.
        if (event.getAction() == MotionEvent.ACTION_DOWN) activity.onUserInteraction();
        if (activity.getWindow().superDispatchTouchEvent(event)) return true;
        return activity.onTouchEvent(event);
    }
}
