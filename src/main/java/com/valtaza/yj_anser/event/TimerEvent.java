/*
 * Declares an empty class with no state or behavior of its own.
 */
package com.valtaza.yj_anser.event;

public class TimerEvent {
}
