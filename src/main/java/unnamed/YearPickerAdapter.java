/*
 * Supplies list rows for a year picker, one per year in the calendar's constraints, counted from
 * the start year. Rows are inflated from the year layout as text views. Binding writes the year as
 * a number in the default locale, and the content description differs for the current year.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbelix.leone.R;

import java.util.Locale;

public final class YearPickerAdapter extends ItemAdapter {
    public final CalendarPicker calendar;

    public YearPickerAdapter(CalendarPicker mtrlCalendarView) {
        this.calendar = mtrlCalendarView;
    }

    @Override
    public final int getItemCount() {
        // Row count equals yearSpan, so the last position is the start year plus yearSpan minus 1.
        return this.calendar.constraints.yearSpan;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // Position counts years from the start year, so position 0 is the start year itself.
        int year = this.calendar.constraints.start.year + position;
        YearViewHolder holder = (YearViewHolder) viewHolder;
        TextView textView = holder.textView;
        textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
        Context context = textView.getContext();
        // Calendar field 1 is the year.
        if (CalendarUtils.todayCalendar().get(1) == year) {
            textView.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year)));
            PickerStyle pickerStyle = this.calendar.calendarStyle;
            if (CalendarUtils.todayCalendar().get(1) == year) {
                Object todayStyle = pickerStyle.todayYearStyle;
            } else {
                Object yearStyle = pickerStyle.yearStyle;
            }
            throw null;
        }
        textView.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year)));
        PickerStyle pickerStyle2 = this.calendar.calendarStyle;
        if (CalendarUtils.todayCalendar().get(1) == year) {
            Object todayStyle2 = pickerStyle2.todayYearStyle;
        } else {
            Object yearStyle2 = pickerStyle2.yearStyle;
        }
        throw null;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }
}
