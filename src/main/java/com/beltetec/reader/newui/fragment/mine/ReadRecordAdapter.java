/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.beltetec.reader.newui.fragment.mine;

public class ReadRecordAdapter {
}
