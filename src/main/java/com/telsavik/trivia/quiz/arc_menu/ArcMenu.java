package com.telsavik.trivia.quiz.arc_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * A control button in the bottom-left corner that opens and closes a fan of items spread on a
 * quarter arc around it. Items show only while the menu is open; tapping one closes the menu and
 * runs its listener.
 */
public class ArcMenu extends ViewGroup {

    private Button control;
    private List<View> items = new ArrayList<>();
    private boolean expanded = false;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        control = new Button(context);
        control.setText("Menu");
        control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(control);
    }

    public void addItem(View item, final OnClickListener listener) {
        // An item added while the menu is open shows at once, like the items already there.
        item.setVisibility(expanded ? VISIBLE : GONE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the listener runs, so it is already shut when the
                // listener opens a dialog or changes the screen.
                toggle();
                listener.onClick(v);
            }
        });
        items.add(item);
        // Every item is 44dp square. onLayout takes the same 44dp off the radius so the arc stays
        // inside the view.
        addView(item, new LayoutParams(dp(44), dp(44)));
    }

    private void toggle() {
        expanded = !expanded;
        for (View item : items) {
            item.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        // The result is truncated: 44dp at density 1.5 is 66px, and at density 1.33 it is 58px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The menu asks for 220dp square. An exact or smaller spec from the parent wins.
        setMeasuredDimension(resolveSize(dp(220), widthMeasureSpec), resolveSize(dp(220), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int cw = control.getMeasuredWidth();
        int ch = control.getMeasuredHeight();
        control.layout(0, height - ch, cw, height);
        // Items sit on a quarter circle around the control's centre, from straight up to the right.
        int cx = cw / 2;
        int cy = height - ch / 2;
        // The shorter side bounds the arc. For example, a 220px square with a 44px item and an
        // 80px-wide control gives 220 - 44 - 40 = 136px.
        int radius = Math.min(r - l, height) - dp(44) - cw / 2;
        for (int i = 0; i < items.size(); i++) {
            View item = items.get(i);
            // A single item points straight up. n items are spaced 90°/(n-1) apart, so three items
            // sit at 0°, 45° and 90°.
            double angle = items.size() == 1 ? 0 : Math.PI / 2 * i / (items.size() - 1);
            int x = cx + (int) (radius * Math.sin(angle)) - item.getMeasuredWidth() / 2;
            // Screen y grows downward, so going up means subtracting the cosine term from the
            // centre.
            int y = cy - (int) (radius * Math.cos(angle)) - item.getMeasuredHeight() / 2;
            item.layout(x, y, x + item.getMeasuredWidth(), y + item.getMeasuredHeight());
        }
    }
}
