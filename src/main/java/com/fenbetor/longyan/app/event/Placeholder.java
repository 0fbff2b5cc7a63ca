/*
 * Declares an empty class with no fields or methods.
 */
package com.fenbetor.longyan.app.event;

public class Placeholder {
}
