/*
 * Counts down the remaining time of a special discount on its activity, refreshing the day, hour,
 * minute and second fields each tick and hiding the timer layout when the time runs out.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;

import com.freeit.java.modules.home.SpecialDiscountActivity;

import java.util.concurrent.TimeUnit;

public final class SpecialDiscountTimer extends CountDownTimer {

    public final SpecialDiscountActivity activity;

    public SpecialDiscountTimer(SpecialDiscountActivity activity, long timeLeft) {
        // Ticks every 1000 ms for the given remaining time in milliseconds.
        super(timeLeft, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.binding.layoutTimer.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each unit is taken away before the next is computed. For example, 90,061,000 ms gives 1
        // day with 3,661,000 left, then 1 hour with 61,000, then 1 minute with 1,000, then 1
        // second.
        long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        activity.binding.tvDays.setText(String.valueOf(days));
        activity.binding.tvHours.setText(String.valueOf(hours));
        activity.binding.tvMinutes.setText(String.valueOf(minutes));
        activity.binding.tvSeconds.setText(String.valueOf(seconds));

        // Once fewer than one day remains, the day value, its label and its separator are hidden,
        // and nothing here shows them again.
        if (days == 0) {
            activity.binding.tvDays.setVisibility(View.GONE);
            activity.binding.tvDaysLabel.setVisibility(View.GONE);
            activity.binding.tvDaysSeparator.setVisibility(View.GONE);
        }
    }
}
