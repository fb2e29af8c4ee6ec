// Stand-in for qqtheme's DatePicker: picks a year, month and day within an optional range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends ConfirmPicker {

    private Calendar rangeStart, rangeEnd;
    private Calendar selected = Calendar.getInstance();
    private android.widget.DatePicker picker;
    private OnYearMonthDayPickListener onDatePickListener;

    /** Only mode 0, year-month-day, is used here. */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is ignored: the platform date widget always shows year, month and day,
        // whereas the library's other modes drop a field.
        super(activity);
    }

    /** Months run from 1 to 12, here and in the picked strings. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = date(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = date(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = date(year, month, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    protected View makeContentView() {
        picker = new android.widget.DatePicker(activity);
        if (rangeStart != null) {
            picker.setMinDate(rangeStart.getTimeInMillis());
        }
        if (rangeEnd != null) {
            picker.setMaxDate(rangeEnd.getTimeInMillis());
        }
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    protected void onSubmit() {
        selected = date(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(picker.getYear()),
                    String.format(Locale.US, "%02d", picker.getMonth() + 1),
                    String.format(Locale.US, "%02d", picker.getDayOfMonth()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
