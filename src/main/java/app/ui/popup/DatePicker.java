package app.ui.popup;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Day picker limited to [startMillis, endMillis]; a picked day is reported as a timestamp at the
 * current time of day.
 */
public class DatePicker {

    /**
     * Receives the picked day.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }

    private DatePickerDialog dialog;

    public DatePicker(Context context, final OnDateSelectedListener listener, long startMillis, long endMillis) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            listener.onDateSelected(picked.getTimeInMillis());
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(startMillis);
        dialog.getDatePicker().setMaxDate(endMillis);
    }

    /**
     * Shows the picker at the day of the given time.
     */
    public void setSelectedTime(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        dialog.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    // The system date picker has no year, month, day or time parts to hide: these do nothing.
    public void setShowYear(boolean showYear) {
    }

    public void setShowMonth(boolean showMonth) {
    }

    public void setShowDay(boolean showDay) {
    }

    public void setShowTime(boolean showTime) {
    }

    public void release() {
        dialog.dismiss();
    }
}
