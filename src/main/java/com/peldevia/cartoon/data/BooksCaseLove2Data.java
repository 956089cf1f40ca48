/*
 * Class with no fields or methods; it carries no data of its own.
 */
package com.peldevia.cartoon.data;

public class BooksCaseLove2Data {
}
