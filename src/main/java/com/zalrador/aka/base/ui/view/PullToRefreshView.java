/*
 * Puts a header above its content and keeps it hidden with a negative top margin equal to its
 * measured height, then appends a footer after the XML children. onInterceptTouchEvent claims a
 * vertical drag once it passes the touch slop and the AdapterView or ScrollView child sits at its
 * top or bottom edge, and it records the direction and a damping ratio. onTouchEvent then shifts
 * the header margin on each move and, on release, either starts refreshing or animates the header
 * back. headerState carries the pull, release and refreshing states. While it is REFRESHING no
 * drag is claimed, until setPullToRefreshState(false) or finishRefreshing resets the header.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrador.aka.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PullToRefreshView extends LinearLayout {

	private static final String tag = "PullToRefreshView";

	/**
	 * indicate the state of pull up or down
	 */
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/**
	 * pull to refresh state
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private TextView headerText;
	ImageView arrowImage;
	View menuView;
	private TextView footerText;
	private View headerView;
	private View footerView;
	AdapterView<?> adapterView;
	ScrollView scrollView;

	/**
	 * Holds PULL_TO_REFRESH, RELEASE_TO_REFRESH or REFRESHING once a pull or refresh has happened;
	 * it starts at 0, which is none of them. REFRESHING blocks new drags in onInterceptTouchEvent.
	 */
	int headerState;
	private int footerState;
	/**
	 * PULL_UP_STATE or PULL_DOWN_STATE, set only when a drag is claimed; onTouchEvent and
	 * moveHeaderBy branch on it. Its default of 0 equals PULL_UP_STATE.
	 */
	private int pullDirection;
	/**
	 * Damping factor applied to finger movement in moveHeaderBy: 0.2 for pulling down and 0.6 for
	 * pulling up. A 50 px move down shifts the header 10 px, and a 50 px move up shifts it 30 px.
	 */
	private float pullRatio;

	/**
	 * Measured once in initView; a top margin of -headerHeight is the hidden resting position and
	 * 0 is fully shown.
	 */
	int headerHeight;
	private int footerHeight;
	private String refreshingText;
	private LayoutInflater inflater;

	/**
	 * Eight header arrow frames indexed by frameIndex; a release without refresh and
	 * resetHeaderState both put the index back to 0.
	 */
	int[] frameIds = {R.drawable.turn_aina1, R.drawable.turn_aina2, R.drawable.turn_aina3, R.drawable.turn_aina4, R.drawable.turn_aina5,
		R.drawable.turn_aina6, R.drawable.turn_aina7, R.drawable.turn_aina8};
	int frameIndex = 0;
	/**
	 * Raw screen Y of the previous event. onInterceptTouchEvent sets it only on ACTION_DOWN, so
	 * its dy is the total distance since the touch began. onTouchEvent updates it on every move,
	 * so its dy is the step since the last event.
	 */
	private int lastTouchY;
	int touchSlop;
	/**
	 * When false, onInterceptTouchEvent never claims a drag, so the child scrolls normally.
	 */
	private boolean pullEnabled = true;

	OnHeaderRefreshListener headerListener;
	private OnTipsTouchListener tipsListener;
	private OnFooterRefreshListener footerListener;

	/**
	 * animations that show and hide the menu layout
	 */
	AnimatorSet showAnimator;
	AnimatorSet hideAnimator;
	int pendingState = 0;
	int pendingOffset = 0;

	Handler idleHandler = new IdleHandler(this);

	/**
	 * Installed on the AdapterView or ScrollView child in onFinishInflate.
	 */
	View.OnTouchListener touchListener = new TouchListener(this);

	Handler refreshHandler = new RefreshFrameHandler(this);

	/**
	 * Leaving REFRESHING lets onInterceptTouchEvent claim drags again; cancelRefresh uses this.
	 */
	static void setPulling(PullToRefreshView view) {
		view.headerState = PULL_TO_REFRESH;
	}

	public PullToRefreshView(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The view slid by showMenu and hideMenu; while it is null those animate nothing.
	 */
	public void setMenuLayout(View view) {
		this.menuView = view;
	}

	/**
	 * init the header view
	 */
	private void initView(Context context) {
		refreshingText = context.getString(R.string.pull_to_refreshing);
		inflater = LayoutInflater.from(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image_left);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams headerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		headerLayoutParams.topMargin = -headerHeight;
		addView(headerView, headerLayoutParams);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int count = getChildCount();
		if (count < 2) {
			throw new IllegalArgumentException("this layout must contain 2 child views,and AdapterView or ScrollView must in the second position!");
		}
		for (int i = 0; i < count; ++i) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
				adapterView.setOnTouchListener(touchListener);
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
				scrollView.setOnTouchListener(touchListener);
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}

		// Added last so it follows the content; unlike the header, it gets no negative margin.
		footerView = inflater.inflate(R.layout.foot_layout, this, false);
		footerText = (TextView) footerView.findViewById(R.id.foottext);

		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams footerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, footerHeight);
		addView(footerView, footerLayoutParams);

	}

	/**
	 * Measures a view outside a layout pass so its height can be read straight away. A positive
	 * height in its layout params is taken exactly; otherwise height is unbounded and the content
	 * decides.
	 */
	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * true jumps the header fully open and enters REFRESHING; false keeps the current title and
	 * schedules the header to scroll back.
	 */
	public void setPullToRefreshState(boolean refreshing) {
		if (refreshing) {
			startRefreshing();
		} else {
			resetHeaderState();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Log.i(tag, "onInterceptTouchEvent");
		boolean intercept = false;
		int eventY = (int) event.getRawY();
		int dy = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = eventY;
			if (null != tipsListener) {
				tipsListener.onTouchDown();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			dy = eventY - lastTouchY;
			if (Math.abs(dy) > touchSlop) {
				if (!pullEnabled || headerState == REFRESHING || footerState == REFRESHING) {
					intercept = false;
				} else {
					if (adapterView != null) {
						if (dy > 0) {
							// No children means an empty list, so pulling down is always allowed.
							View child = adapterView.getChildAt(0);
							if (child == null) {
								intercept = true;
								pullDirection = PULL_DOWN_STATE;
								pullRatio = 0.2f;
							} else {
								if ((adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0)) {
									intercept = true;
									pullDirection = PULL_DOWN_STATE;
									pullRatio = 0.2f;
								} else {
									int top = child.getTop();
									int padding = adapterView.getPaddingTop();
									// Allows up to 8 px between the first child's top and the
									// list's top padding, so a list with top padding still counts
									// as scrolled to the top.
									if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
										intercept = true;
										pullDirection = PULL_DOWN_STATE;
										pullRatio = 0.2f;
									} else {
										intercept = false;
									}
								}
							}
						} else if (dy < 0) {
							// Pulling up is allowed only when the last item is visible and its
							// bottom lies within this layout's height; an empty list never claims
							// it.
							View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
							if (child == null) {
								intercept = false;
							} else {
								if (child.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
									intercept = true;
									pullRatio = 0.6f;
									pullDirection = PULL_UP_STATE;
								} else {
									intercept = false;
								}
							}
						}
					}
					// the scroll view is only checked when the adapter view did not decide
					if (scrollView != null && (adapterView == null || dy == 0)) {
						// dy cannot be 0 once |dy| exceeds touchSlop, so in practice this branch
						// runs only when there is no adapter view.
						View child = scrollView.getChildAt(0);
						if (dy > 0 && scrollView.getScrollY() == 0) {
							intercept = true;
							pullDirection = PULL_DOWN_STATE;
							pullRatio = 0.2f;
						} else if (dy < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
							intercept = true;
							pullDirection = PULL_UP_STATE;
							pullRatio = 0.6f;
						}
					}
				}
			}
			break;
		default:
			break;
		}
		return intercept;
	}

	/**
	 * slide the menu layout back into place
	 */
	static void showMenu(PullToRefreshView view) {
		if (view.hideAnimator != null && view.hideAnimator.isRunning()) {
			view.hideAnimator.cancel();
		}
		if (view.hideAnimator == null || !view.hideAnimator.isRunning()) {
			view.showAnimator = new AnimatorSet();
			ArrayList<Animator> animators = new ArrayList<>();
			if (view.menuView != null) {
				animators.add(ObjectAnimator.ofFloat(view.menuView, "translationY", view.menuView.getTranslationY(), 0.0f));
			}
			view.showAnimator.setDuration(500);
			view.showAnimator.playTogether(animators);
			view.showAnimator.start();
		}
	}

	/**
	 * slide the menu layout down by its own height
	 */
	static void hideMenu(PullToRefreshView view) {
		if (view.showAnimator != null && view.showAnimator.isRunning()) {
			view.showAnimator.cancel();
		}
		if (view.showAnimator == null || !view.showAnimator.isRunning()) {
			view.hideAnimator = new AnimatorSet();
			ArrayList<Animator> animators = new ArrayList<>();
			if (view.menuView != null) {
				animators.add(ObjectAnimator.ofFloat(view.menuView, "translationY", view.menuView.getTranslationY(), view.menuView.getHeight()));
			}
			view.hideAnimator.setDuration(300);
			view.hideAnimator.playTogether(animators);
			view.hideAnimator.start();
		}
	}

	/**
	 * Estimates the list's scroll distance by assuming every row is as tall as the first visible
	 * one: first visible position 3, rows of 100 px and a top at -40 give 40 + 300 = 340. Needs an
	 * adapter view; an empty list gives 0.
	 */
	public final int getListScrollOffset() {
		int offset = 0;
		View child = adapterView.getChildAt(0);
		if (child != null) {
			offset = -child.getTop();
			offset += adapterView.getFirstVisiblePosition() * child.getHeight();
		}
		return offset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i(tag, "onTouchEvent");
		int eventY = (int) event.getRawY();
		int dy = 0;
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				dy = eventY - lastTouchY;
				if(pullDirection == PULL_DOWN_STATE) {// pull down
					Log.i(tag, " pull down!parent view move!");
					int newTopMargin = moveHeaderBy(dy);

					refreshHandler.sendEmptyMessage(1);
					if(newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
						headerState = RELEASE_TO_REFRESH;
					} else if(newTopMargin < 0 && newTopMargin > -headerHeight) {
						headerState = PULL_TO_REFRESH;
					}
				} else if(pullDirection == PULL_UP_STATE) {// pull up
					Log.i(tag, "pull up!parent view move!");
					int newTopMargin = moveHeaderBy(dy);
					Log.i(tag, "newTopMargin: " + newTopMargin);
					Log.i(tag, "mHeaderViewHeight: " + headerHeight);
					Log.i(tag, "mFooterViewHeight: " + footerHeight);
					Math.abs(newTopMargin);
				}
				lastTouchY = eventY;
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int topMargin = getHeaderTopMargin();
				//reset layout of header
				if(pullDirection == PULL_DOWN_STATE) {
					// With headerHeight 100 the cut-off is 100 * 3 / 5 = 60: a margin of -50 snaps
					// open and refreshes, while -70 hides the header again.
					if(topMargin < 0 && Math.abs(topMargin) < headerHeight * 3 / 5) {// nearly open: snap open and refresh
						animateHeaderTo(topMargin, 0);
						startRefreshing();
					} else if(topMargin >= 0) {// fully open: refresh
						startRefreshing();
					} else {// not pulled far enough: hide header
						animateHeaderTo(getHeaderTopMargin(), -headerHeight);
						arrowImage.setImageResource(frameIds[0]);
						frameIndex = 0;
					}
				} else if(pullDirection == PULL_UP_STATE) {
					// When pulled up past both the header and footer heights, a 500 ms animation
					// through BounceUpdateListener returns the margin to -headerHeight; otherwise
					// the 200 ms linear return is used.
					if(Math.abs(topMargin) >= headerHeight + footerHeight) {
						ValueAnimator bounceAnim = ObjectAnimator.ofInt(getHeaderTopMargin(), -headerHeight).setDuration(500);
						bounceAnim.addUpdateListener(new BounceUpdateListener(this));
						bounceAnim.start();
					} else {
						animateHeaderTo(getHeaderTopMargin(), -headerHeight);
					}
				}
				
				
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * whether the child view is scrolled to the edge in the direction of dy
	 */
	static boolean canPull(PullToRefreshView view, int dy) {
		if (view.adapterView != null) {
			if (dy > 0) {
				View child = view.adapterView.getChildAt(0);
				if (child == null || view.adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
					return true;
				}
				int top = child.getTop();
				int padding = view.adapterView.getPaddingTop();
				if (view.adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
					return true;
				}
			} else if (dy < 0) {
				View child = view.adapterView.getChildAt(view.adapterView.getChildCount() - 1);
				if (child != null && (child.getBottom() > view.getHeight()
						|| view.adapterView.getLastVisiblePosition() != view.adapterView.getCount() - 1)) {
					return false;
				}
				return true;
			}
		}
		if (view.scrollView != null) {
			View child = view.scrollView.getChildAt(0);
			if (dy > 0 && view.scrollView.getScrollY() == 0
					|| dy < 0 && child.getMeasuredHeight() <= view.getHeight() + view.scrollView.getScrollY()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The new margin is the old one plus deltaY times pullRatio, truncated to int: margin -100,
	 * deltaY 50 and ratio 0.2 give -90. A pull up ignores downward moves once the header is at or
	 * above rest, and a pull down ignores upward moves once it is hidden. The guards test the old
	 * margin, so one step can overshoot: -95 with deltaY -50 gives -105. Returns the margin now in
	 * effect.
	 */
	private int moveHeaderBy(int deltaY) {
		LinearLayout.LayoutParams headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
		float newTopMargin = headerLayoutParams.topMargin + deltaY * pullRatio;
		if(deltaY > 0 && pullDirection == PULL_UP_STATE && Math.abs(headerLayoutParams.topMargin) <= headerHeight) {
			return headerLayoutParams.topMargin;
		}
		if(deltaY < 0 && pullDirection == PULL_DOWN_STATE && Math.abs(headerLayoutParams.topMargin) >= headerHeight) {
			return headerLayoutParams.topMargin;
		}
		headerLayoutParams.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(headerLayoutParams);
		invalidate();
		return headerLayoutParams.topMargin;
	}

	/**
	 * REFRESHING stops new drags from being claimed. The header jumps to fully shown at once
	 * rather than animating, then message 0 goes to refreshHandler.
	 */
	private void startRefreshing() {
		headerState = REFRESHING;
		headerText.setText(refreshingText);
		setHeaderTopMargin(0);
		refreshHandler.sendEmptyMessage(0);
	}

	final void setHeaderTopMargin(int topMargin) {
		LayoutParams headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
		headerLayoutParams.topMargin = topMargin;
		headerView.setLayoutParams(headerLayoutParams);
		invalidate();
	}

	@SuppressLint("NewApi")
	final void animateHeaderTo(int start, int end) {
		ValueAnimator scroller = ObjectAnimator.ofInt(start, end).setDuration(200);
		scroller.setInterpolator(new LinearInterpolator());
		scroller.addUpdateListener(new ReleaseUpdateListener(this));
		scroller.addListener(new ResetFrameAnimatorListener(this));
		scroller.start();
	}

	/**
	 * reset header state and animation
	 */
	private void resetHeaderState() {
		refreshHandler.removeMessages(2);
		refreshHandler.removeMessages(3);
		frameIndex = 0;
		headerText.setVisibility(View.VISIBLE);
		headerText.postDelayed(new ScrollBackRunnable(this), 500);
	}

	/**
	 * Ends the REFRESHING state once the header is hidden again, so the next pull is taken.
	 */
	final void cancelRefresh() {
		setPulling(this);
	}

	/**
	 * The title is set before the reset, so it is what the header shows during the 500 ms wait.
	 */
	public final void finishRefreshing(CharSequence title) {
		headerText.setText(title);
		resetHeaderState();
	}

	public void setHeaderTipsText(CharSequence defaultTxt, CharSequence releaseTxt) {
		headerText.setText(defaultTxt);
	}

	public void setHeaderTipsText(CharSequence defaultTxt, int textColor, CharSequence releaseTxt) {
		headerText.setTextColor(textColor);
		headerText.setText(defaultTxt);
	}

	/**
	 * -headerHeight is hidden and 0 is fully shown; above 0 is over-pulled, and below
	 * -headerHeight means the content is pulled up.
	 */
	final int getHeaderTopMargin() {
		return ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerListener) {
		this.headerListener = headerListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerListener) {
		this.footerListener = footerListener;
	}

	public void setOnSetTipsTextListener(OnTipsTouchListener tipsListener) {
		this.tipsListener = tipsListener;
	}

	public void setPullEnable(boolean isEnable) {
		this.pullEnabled = isEnable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public interface OnFooterRefreshListener {

	}

	public interface OnHeaderRefreshListener {

		void onRefresh();
	}

	/**
	 * notified when a touch starts on this view
	 *
	 */
	public interface OnTipsTouchListener {

		void onTouchDown();
	}

}
