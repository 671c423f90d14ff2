/*
 * A plain mutable holder: its accessors only store and return fields, with no checks or defaults,
 * so an unset field stays null. Type, position, module and mode have both accessors, extra can
 * only be read, and name and route can only be written.
 */
package com.dorvatra.shoppingguide.util.statistics.event.track;

/**
 * The fields of one click event, handed to {@link RouteHelper}.
 */
public class StatTracker {

    private String eventType;
    private String eventPosition;
    private String eventModule;
    private String eventMode;
    private String eventExtra;
    private String eventName;
    private String eventRoute;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventModule() {
        return eventModule;
    }

    public void setEventModule(String eventModule) {
        this.eventModule = eventModule;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getEventExtra() {
        return eventExtra;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
