// Stand-in for qqtheme's TimePicker: picks an hour and a minute on a 24-hour clock.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

public class TimePicker extends ConfirmPicker {

    private int hour, minute;
    private android.widget.TimePicker picker;
    private OnTimePickListener onTimePickListener;

    /** Only mode 0, the 24-hour clock, is used here. */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setSelectedItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected View makeContentView() {
        picker = new android.widget.TimePicker(activity);
        // The clock is set to 24 hours whatever mode was passed to the constructor, so the
        // library's 12-hour mode has no effect here.
        picker.setIs24HourView(true);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        return picker;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onSubmit() {
        hour = picker.getCurrentHour();
        minute = picker.getCurrentMinute();
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(String.format(Locale.US, "%02d", hour),
                    String.format(Locale.US, "%02d", minute));
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
