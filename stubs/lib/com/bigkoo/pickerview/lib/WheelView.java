// Stand-in for pickerview's WheelView: only its divider style names are used here.
package com.bigkoo.pickerview.lib;

public final class WheelView {

    public enum DividerType {
        WRAP
    }

    private WheelView() {
    }
}
