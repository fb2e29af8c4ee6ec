// Stand-in for imagepicker's CropImageView: only its crop-frame Style, which the settings name.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
