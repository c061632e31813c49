// Stand-in for the group-header RecyclerView helper (com.anlia.library.group): draws a header view above each group's first row and keeps the current one stuck on top (vertical lists).
package com.anlia.library.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    public interface DecorationCallback {
        void setGroup(List<GroupItem> groups);

        void buildGroupView(View groupView, GroupItem groupItem);
    }

    private final View groupView;
    private final DecorationCallback callback;
    private List<GroupItem> groups;

    public GroupItemDecoration(Context context, View groupView, DecorationCallback callback) {
        this.groupView = groupView;
        this.callback = callback;
        if (groupView.getLayoutParams() == null)
            groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private List<GroupItem> groups() {
        if (groups == null) {
            groups = new ArrayList<>();
            callback.setGroup(groups);
        }
        return groups;
    }

    private GroupItem groupStartingAt(int position) {
        for (GroupItem g : groups()) if (g.getStartPosition() == position) return g;
        return null;
    }

    private GroupItem groupOf(int position) {
        GroupItem found = null;
        for (GroupItem g : groups()) if (g.getStartPosition() <= position && (found == null || g.getStartPosition() > found.getStartPosition())) found = g;
        return found;
    }

    /** Binds the group's data into the view and measures it to the list's width. */
    private int bind(RecyclerView parent, GroupItem group) {
        callback.buildGroupView(groupView, group);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        groupView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
        return groupView.getMeasuredHeight();
    }

    private void drawAt(Canvas c, RecyclerView parent, float top) {
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        groupView.draw(c);
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GroupItem group = groupStartingAt(parent.getChildAdapterPosition(view));
        outRect.set(0, group == null ? 0 : bind(parent, group), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem group = groupStartingAt(parent.getChildAdapterPosition(child));
            if (group != null) drawAt(c, parent, child.getTop() - bind(parent, group));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        GroupItem group = groupOf(parent.getChildAdapterPosition(first));
        if (group == null) return;
        int height = bind(parent, group);
        float top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (groupStartingAt(parent.getChildAdapterPosition(child)) != null) {
                top = Math.min(top, child.getTop() - 2 * height);
                break;
            }
        }
        drawAt(c, parent, top);
    }
}
