/*
 * Declares an empty class with no fields or methods.
 */
package com.beltetec.reader.domain.recommend.interactor;

public class RecomeClassBook {}
