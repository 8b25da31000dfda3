/*
 * Carries no data; its type alone tells EventBus subscribers that an appointment was confirmed.
 */
package com.torvovio.cranebusiness.modules.business.appointment.event;

/**
 * 提前预约成功
 */

public class AppointmentSuccessEvent {

    public AppointmentSuccessEvent() {
    }
}
