// Stand-in for pickerview's IPickerViewData: an item that names its own text in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
