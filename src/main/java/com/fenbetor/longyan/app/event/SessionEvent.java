package com.fenbetor.longyan.app.event;

/**
 * Posted by ServerApi when the server answers that the session is no longer valid.
 */
public class SessionEvent {
}
