package com.jalsania.bumpstobabes.im;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.CustomerService;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import java.util.Calendar;

/**
 * Whether customer service answers now: the server's time of day lies within the service hours of
 * the "customerService" config, or the CustomerService defaults (09:00 to 21:00) without one.
 */
public class CustomerServiceChecker {

    /**
     * The start minute is inside the hours, the end minute is not: with 540 to 1260, 09:00 is
     * available and 21:00 is not.
     */
    public boolean isAvailable() {
        CustomerService service = ConfigManager.getInstance()
                .getObject(CustomerService.KEY, CustomerService.class, new CustomerService());
        Calendar now = ServerTime.getInstance().getCalendar();
        int minutesOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutesOfDay >= service.beginMinutesOfDay && minutesOfDay < service.endMinutesOfDay;
    }
}
