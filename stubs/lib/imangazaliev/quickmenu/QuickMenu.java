// Stand-in for quickmenu's QuickMenu: a drop-down list of items laid over the activity's content, top right.
package imangazaliev.quickmenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import imangazaliev.quickmenu.interfaces.QuickMenuItem;

public class QuickMenu {

    private final Activity activity;
    private final List<QuickMenuItem> items;
    private final FrameLayout layout;

    /** The item views are made here, once, so items can change their views before the first show. */
    @SuppressWarnings("deprecation")
    private QuickMenu(Activity activity, List<QuickMenuItem> items, QuickMenuProperties properties) {
        this.activity = activity;
        this.items = items;
        layout = new FrameLayout(activity);
        layout.setBackgroundDrawable(properties.layoutBackground);
        layout.setClickable(true);
        if (properties.cancelOnTouchOutside) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundDrawable(properties.background);
        menu.setClickable(true);
        for (QuickMenuItem item : items) {
            menu.addView(item.getView(activity, menu));
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels * properties.widthInPercentages / 100;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(properties.marginLeft, properties.marginTop, properties.marginRight, properties.marginBottom);
        layout.addView(menu, lp);
    }

    public List<QuickMenuItem> getItems() {
        return items;
    }

    public boolean isShowing() {
        return layout.getParent() != null;
    }

    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (isShowing()) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    public static class Builder {

        private final Context context;
        private List<QuickMenuItem> items = new ArrayList<>();
        private QuickMenuProperties properties;

        /** The context is the activity the menu shows over. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder withItems(QuickMenuItem... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        public Builder withProperties(QuickMenuProperties properties) {
            this.properties = properties;
            return this;
        }

        public QuickMenu build() {
            return new QuickMenu((Activity) context, items, properties);
        }
    }
}
