package com.telvanex.event;

/**
 * Base of every EventBus event; receivers tell the kinds apart with instanceof.
 */
public class InfoChangeEvent {
}
