/*
 * Pull-to-refresh header view that inflates its layout and then switches the arrow, spinner, title
 * and time text as the swipe layout reports state changes. States carry the values 0 normal, 1
 * ready, 2 refresh and 3 complete. The arrow rotates up on entering ready and back down on
 * returning to normal from ready. Refresh and complete hide the arrow and stamp the current time.
 */
package dc.android.libs.swipe;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 默认的下拉Header<br/>
 * 可以替换CustomSwipeRefreshHeadLayout 接口实现自定义的Header
 *
 */
public class DefaultCustomHeadView extends LinearLayout implements CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {

	// 旋转角度,同时用作动画时长(毫秒)
	private final int rotationAngle = 180;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	private Animation.AnimationListener animationListener;

	private LinearLayout headerLayout; //包含 ImageView 和 两个TextView
	private TextView titleView; //文字标题 (下拉刷新等文字信息)
	private TextView timeView;  //刷新时间
	private ImageView arrowView; //图标组件
	private ProgressBar progressBar; //旋转圈


	public DefaultCustomHeadView(Context context) {
		super(context);
		// Clears the no-draw flag that a LinearLayout starts with, so this view's own drawing is
		// not skipped.
		setWillNotDraw(false);
		initView();
	}

	public void initView(){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		//动画布局
		headerLayout = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.default_swiperefresh_head_layout, null);

		// The children are looked up after adding, through this view's findViewById, which
		// searches the inflated layout.
		addView(headerLayout,layoutParams);
		setGravity(Gravity.BOTTOM); //设置该布局的位置

		arrowView = findViewById(R.id.default_header_arrow);
		titleView = findViewById(R.id.default_header_textview);
		timeView = findViewById(R.id.default_header_time);
		progressBar = findViewById(R.id.default_header_progressbar);

		initAnimations();
	}

	/**
	 * 状态顺序 normal -> ready -> refresh -> normal 根据状态改变 View 改变的状态是headView的状态
	 */
	@Override
	public void onStateChanged(CustomSwipeRefreshLayout.State currentState, CustomSwipeRefreshLayout.State lastState) {
		int currentValue=currentState.getValue();
		int lastValue=lastState.getValue();

		// A repeated state does nothing, so repeated reports of one state don't restart animations
		// or reset the text.
		if (currentValue == lastValue) {
			return;
		}

		//先处理图标类的信息
		if (currentValue == 3) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		} else if (currentValue == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// Normal, ready and any other value show the arrow and hide the spinner.
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (currentValue) {
			case 0: //currentState = normal

				// Coming back from ready, the arrow rotates from -180 back to 0 degrees; coming
				// from refresh, any leftover rotation is simply dropped.
				if (lastValue==1){
					arrowView.startAnimation(rotateDownAnimation);
				}
				if (lastValue==2){
					arrowView.clearAnimation();
				}
				titleView.setText(R.string.csr_text_state_normal);
				break;
			case 1: //currentState = ready

				// Always true here, because equal states return early above.
				if(lastValue!=1){
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUpAnimation);
					titleView.setText(R.string.csr_text_state_ready);
				}
				break;
			case 2: //currentState = refresh

				titleView.setText(R.string.csr_text_state_refresh);
				showLastUpdateTime();
				break;
			case 3: //currentState = complete

				titleView.setText(R.string.csr_text_state_complete);
				showLastUpdateTime();
				break;
		}
	}

	/**
	 *  箭头的动画
	 */
	public void initAnimations() {
		// Rotates about the view's center from 0 to -180 degrees over 180 ms; fill-after keeps the
		// arrow pointing up afterwards, so the down animation can start from there.
		rotateUpAnimation = new RotateAnimation(0, -rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setAnimationListener(animationListener);
		rotateUpAnimation.setDuration(rotationAngle);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-rotationAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotationAngle);
		rotateDownAnimation.setFillAfter(true);
	}

	public void showLastUpdateTime() {
		String lastUpdateText = getLastUpdateTimeText();
		// A subclass may override getLastUpdateTimeText to return null, which hides the time line.
		if (lastUpdateText != null) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(lastUpdateText);
		} else {
			timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取最后更新时间的文本
	 *
	 * 为了自定义显示的格式,可以重写本方法
	 */
	public String getLastUpdateTimeText() {
		Resources res = getResources();
		// Formats the moment of the call, so the text shows when this state was entered rather
		// than a stored refresh time; a new formatter is created on each call.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return res.getString(R.string.csr_text_last_refresh) + " " + format.format(new Date());
	}

}
