package com.telvanex.util.select.selectBirthday;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class SelectPopWindowDate {
    /**
     * A date picker that starts at the "yyyy-MM-dd" date in target (1990-01-01 otherwise) and
     * writes the chosen date back there in that form.
     */
    public static void selectPopWindowByBirthday(Activity activity, final TextView target) {
        int year = 1990, month = 0, day = 1;
        String[] parts = target.getText().toString().trim().split("-");
        if (parts.length == 3 && parts[0].matches("\\d{4}") && parts[1].matches("\\d{1,2}") && parts[2].matches("\\d{1,2}")) {
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) ->
                target.setText(String.format(Locale.US, "%d-%02d-%02d", y, m + 1, d)), year, month, day);
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }
}
