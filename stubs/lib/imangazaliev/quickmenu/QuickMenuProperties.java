// Stand-in for quickmenu's QuickMenuProperties: the menu's width, backgrounds, margins and outside-touch rule.
package imangazaliev.quickmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class QuickMenuProperties {

    int widthInPercentages = 50;
    Drawable background;
    Drawable layoutBackground;
    int marginLeft, marginTop, marginRight, marginBottom;
    boolean cancelOnTouchOutside;

    private QuickMenuProperties() {
    }

    public static class Builder {

        private final QuickMenuProperties properties = new QuickMenuProperties();

        public Builder(Context context) {
        }

        /** Share of the screen width the menu takes. */
        public Builder withWidthInPercentages(int widthInPercentages) {
            properties.widthInPercentages = widthInPercentages;
            return this;
        }

        public Builder withBackground(Drawable background) {
            properties.background = background;
            return this;
        }

        /** Drawn over the whole screen behind the menu. */
        public Builder withLayoutBackground(Drawable layoutBackground) {
            properties.layoutBackground = layoutBackground;
            return this;
        }

        public Builder withMargins(int left, int top, int right, int bottom) {
            properties.marginLeft = left;
            properties.marginTop = top;
            properties.marginRight = right;
            properties.marginBottom = bottom;
            return this;
        }

        public Builder withCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            properties.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public QuickMenuProperties build() {
            return properties;
        }
    }
}
