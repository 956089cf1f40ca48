// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (com.chad.library.adapter.base, not
// served): added to a RecyclerView with addOnItemTouchListener, it turns a tap on a data row of a BaseQuickAdapter into
// onSimpleItemClick, or into onItemChildClick when the tap lands on a child registered with
// BaseViewHolder.addOnClickListener. Positions are data positions (header row not counted); taps on the header,
// footer, empty and load-more rows are not reported.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private View mPressedView;
    private float mDownX;
    private float mDownY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        handle(recyclerView, event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        handle(recyclerView, event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Only plain taps are recognised. The library's listener is built on a gesture detector and
     * also reports long presses through onItemLongClick and onItemChildLongClick, which this stub
     * does not have.
     */
    private void handle(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mPressedView = recyclerView.findChildViewUnder(mDownX, mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > touchSlop || Math.abs(event.getY() - mDownY) > touchSlop) {
                    mPressedView = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View pressed = mPressedView;
                mPressedView = null;
                if (pressed != null && pressed == recyclerView.findChildViewUnder(event.getX(), event.getY())) {
                    onTap(recyclerView, pressed, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressedView = null;
                break;
            default:
                break;
        }
    }

    private void onTap(RecyclerView recyclerView, View itemView, MotionEvent event) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        for (int id : baseViewHolder.getChildClickViewIds()) {
            View child = baseViewHolder.getView(id);
            if (child != null && child.isShown() && contains(recyclerView, child, event)) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onSimpleItemClick(adapter, itemView, position);
    }

    private static boolean contains(RecyclerView recyclerView, View child, MotionEvent event) {
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }
}
