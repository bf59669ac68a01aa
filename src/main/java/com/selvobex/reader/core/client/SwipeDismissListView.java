/*
 * Swipe state lives in fields across one gesture. ACTION_DOWN records the row under the finger.
 * MOVE events switch into swiping once the drag is clearly horizontal, and from then on the row is
 * moved and faded and the events are consumed. UP or CANCEL hands the drag to swipeEnd, which
 * animates the row out or back. Touches that never become a swipe go to the ListView as usual.
 */
package com.selvobex.reader.core.client;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways. A row dragged more than a third of the list width
 * slides out and onDismiss gets its position; a shorter drag springs back.
 */
public class SwipeDismissListView extends ListView {

	public interface OnDismissCallback {
		void onDismiss(int dismissPosition);
	}

	private OnDismissCallback onDismissCallback;
	private int touchSlop;
	private float downX, downY;
	private int downPosition;
	private View downView;
	private boolean swiping;

	public SwipeDismissListView(Context context) {
		this(context, null);
	}

	public SwipeDismissListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeDismissListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
		this.onDismissCallback = onDismissCallback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// pointToPosition gives an adapter position, while getChildAt counts only visible
				// children. So with position 12 and first visible 10, the row is child 2.
				downPosition = pointToPosition((int) downX, (int) downY);
				downView = downPosition == INVALID_POSITION ? null
						: getChildAt(downPosition - getFirstVisiblePosition());
				swiping = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downView == null) {
					break;
				}
				float dx = ev.getX() - downX;
				// A swipe starts only when the horizontal move beats both the touch slop and the
				// vertical move, so vertical scrolling still reaches the list.
				if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					// From here the row follows the finger; the list drops its own press and scroll.
					swiping = true;
					requestDisallowInterceptTouchEvent(true);
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					downView.setTranslationX(dx);
					// Alpha falls linearly with distance: a drag of half the width gives 0.5, and
					// a drag of the full width or more gives 0.
					downView.setAlpha(1 - Math.min(1f, Math.abs(dx) / getWidth()));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					// Only a real release can dismiss; a CANCEL always springs back.
					swipeEnd(ev.getX() - downX, ev.getActionMasked() == MotionEvent.ACTION_UP);
					downView = null;
					swiping = false;
					return true;
				}
				downView = null;
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void swipeEnd(float dx, boolean released) {
		final View view = downView;
		// The position is copied now because the next ACTION_DOWN overwrites downPosition before
		// the animation ends.
		final int position = downPosition;
		// With a width of 900 px, the drag must exceed 300 px in either direction.
		if (released && Math.abs(dx) > getWidth() / 3f) {
			view.animate().translationX(dx > 0 ? getWidth() : -getWidth()).alpha(0).setDuration(200)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// The row view is recycled, so it is put back before the list reloads.
							view.setTranslationX(0);
							view.setAlpha(1);
							if (onDismissCallback != null) {
								onDismissCallback.onDismiss(position);
							}
						}
					});
		} else {
			view.animate().translationX(0).alpha(1).setDuration(200);
		}
	}
}
