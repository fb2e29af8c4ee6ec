// Stand-in for quickmenu's DividerMenuItem: a thin full-width line between menu entries.
package imangazaliev.quickmenu.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import imangazaliev.quickmenu.interfaces.QuickMenuItem;

public class DividerMenuItem implements QuickMenuItem {

    private final int height;
    private int color = Color.LTGRAY;

    public DividerMenuItem(Context context) {
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    public DividerMenuItem withColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        View divider = new View(context);
        divider.setBackgroundColor(color);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return divider;
    }
}
