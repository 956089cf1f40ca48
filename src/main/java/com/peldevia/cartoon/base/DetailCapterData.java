package com.peldevia.cartoon.base;

/**
 * Response of getCapterTotal; the app reads nothing beyond the envelope.
 */
public class DetailCapterData extends BaseHttpData {
}
