/*
 * Config entry stored under the key customerService that holds a phone number and a daily service
 * window counted in minutes since midnight. For example, 9 * 60 = 540 is 09:00 and 21 * 60 = 1260
 * is 21:00.
 */
package com.jalsania.bumpstobabes.entity.config;

public class CustomerService {

    public static final String KEY = "customerService";

    /**
     * 电话号码
     */
    public String phone = "4001234567";

    /**
     * 服务开始时间
     */
    public int beginMinutesOfDay = 9 * 60;

    /**
     * 服务结束时间
     */
    public int endMinutesOfDay = 21 * 60;

    /**
     * Prints all three fields, for logging and debugging.
     */
    @Override
    public String toString() {
        return "CustomerService{" +
                "phone='" + phone + '\'' +
                ", beginMinutesOfDay=" + beginMinutesOfDay +
                ", endMinutesOfDay=" + endMinutesOfDay +
                '}';
    }
}
