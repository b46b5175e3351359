/*
 * Computes the whole minutes from now until the next 09:00 or 21:00 in the device's default time
 * zone.
 */
package app.brightness.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeWindowUtils {
    /**
     * Minutes until 09:00 today if that is still ahead, otherwise until 21:00 today, and after 21:00
     * until 09:00 tomorrow. At 07:30 this gives 90, at 12:00 it gives 540, and exactly 09:00:00 counts as past.
     */
    public static final long getMinutesToNextBoundary() {

        Calendar calendar = Calendar.getInstance();

        // Both copies start at the current moment, so setting only the clock fields keeps today's
        // date.
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();

        calStart.set(Calendar.HOUR_OF_DAY, 9);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);

        calEnd.set(Calendar.HOUR_OF_DAY, 21);
        calEnd.set(Calendar.MINUTE, 0);
        calEnd.set(Calendar.SECOND, 0);
        calEnd.set(Calendar.MILLISECOND, 0);

        Date currentTime = calendar.getTime();
        Date start = calStart.getTime();
        Date end = calEnd.getTime();

        long diff = start.getTime() - currentTime.getTime();

        if (diff <= 0) {
            diff = end.getTime() - currentTime.getTime();
        }
        if (diff <= 0) {
            // Reached only after 21:00: at 22:15 the 09:00 copy moves to tomorrow, giving 645
            // minutes.
            calStart.add(Calendar.DATE, 1);
            diff = calStart.getTime().getTime() - currentTime.getTime();
        }

        // toMinutes truncates, so 89.5 minutes left at 07:30:30 is reported as 89.
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }
}
