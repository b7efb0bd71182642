/*
 * Watches touches in dispatchTouchEvent. A down records the point and the row under it; a later
 * move that goes left beyond the touch slop, and more than it goes vertically, becomes a swipe.
 * The swipe cancels the list's own handling of the gesture, adds a delete button to that row's
 * view and swallows the rest of the gesture. The button's click hides it and reports the row's
 * position; performItemClick hides it after a row click. Only one button is tracked, and no swipe
 * starts while one shows.
 */
package com.talbenex.photon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenex.photon.R;

/**
 * A ListView whose rows, swiped to the left, show a delete button at their end. While it shows, a
 * tap on a row reaches the item click listener with deleteShown still set and then hides it.
 */
public class MyListView extends ListView {
    public boolean deleteShown = false;
    public boolean swipeEnabled = true;
    public ViewGroup deleteParent;
    public View deleteView;
    public OnDeleteListener onDeleteListener;
    public OnClickTextListener onClickTextListener;
    public int touchSlop;
    public float downX;
    public float downY;
    /**
     * INVALID_POSITION when the down fell outside every row, which blocks a swipe.
     */
    public int downPosition = INVALID_POSITION;
    public boolean swiping = false;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnClickTextListener {
        void onClickText();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public void setOnClickText(OnClickTextListener listener) {
        onClickTextListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        } else if (action == MotionEvent.ACTION_MOVE && !swiping && swipeEnabled && !deleteShown
                && downPosition != INVALID_POSITION) {
            float dx = ev.getX() - downX;
            // Leftward and more horizontal than vertical: with a slop of 8, a move of -12 in x and
            // 5 in y starts a swipe, and -12 in x with 15 in y does not.
            if (dx < -touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // The list and its rows get a cancel, so any pressed state or pending click from
                // the down is dropped before the swipe takes over.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                showDeleteView(downPosition);
            }
        }
        // Returning true consumes every event of a swipe up to and including its up or cancel,
        // which also ends it.
        if (swiping) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) swiping = false;
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showDeleteView(int position) {
        // getChildAt counts from the first visible row, so an off-screen row, or one that is not a
        // ViewGroup, gets no button.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (!(row instanceof ViewGroup)) return;
        TextView button = new TextView(getContext());
        button.setText(R.string.delete);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        button.setGravity(Gravity.CENTER);
        button.setPadding(40, 0, 40, 0);
        button.setOnClickListener(v -> {
            hideDeleteView();
            if (onDeleteListener != null) onDeleteListener.onDelete(position);
            if (onClickTextListener != null) onClickTextListener.onClickText();
        });
        ViewGroup.LayoutParams params;
        // In a RelativeLayout row the button is pinned to the end edge; other ViewGroups get plain
        // params and place it as they lay out children.
        if (row instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            params = relativeParams;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        deleteParent = (ViewGroup) row;
        deleteParent.addView(button, params);
        deleteView = button;
        deleteShown = true;
    }

    public void hideDeleteView() {
        // With no button shown, this only resets the flag.
        if (deleteParent != null && deleteView != null) {
            deleteParent.removeView(deleteView);
        }
        deleteView = null;
        deleteShown = false;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // deleteShown is read before the click and the button is hidden only afterwards, so the
        // item click listener still sees it true and can ignore a tap that is meant to dismiss it.
        boolean shown = deleteShown;
        boolean handled = super.performItemClick(view, position, id);
        if (shown) hideDeleteView();
        return handled;
    }
}
