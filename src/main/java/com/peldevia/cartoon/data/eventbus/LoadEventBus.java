/*
 * Event class with no fields, so only its type can tell it apart.
 */
package com.peldevia.cartoon.data.eventbus;

public class LoadEventBus {
}
