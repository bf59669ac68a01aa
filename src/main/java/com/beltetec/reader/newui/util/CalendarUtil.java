/*
 * Writes reminder events to the system calendar through the CalendarContract provider. Callers
 * check access with checkHasPermission, which requests calendar read and write when either is
 * missing. The write and read methods catch SecurityException and report failure instead of
 * throwing. addCalendarEvent finds a calendar with getCalendarId, which creates a local one when
 * the device has none. It then inserts an event and after that a reminder tied to the new event's
 * id, so the two inserts must keep that order. deleteCalendarEvent and getAllEvent work on event
 * titles alone.
 */
package com.beltetec.reader.newui.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Reminders as events in the system calendar.
 */
public class CalendarUtil {

    /** The activity answers this request code in onRequestPermissionsResult. */
    private static final int REQUEST_CALENDAR = 1002;

    /**
     * Used as the name, account name, display name and owner of the calendar created when none
     * exists.
     */
    private static final String ACCOUNT_NAME = "reader";
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000, added to the start time to give the
     * event's end.
     */
    private static final long EVENT_LENGTH = 10 * 60 * 1000L;

    /**
     * True when calendar read and write are allowed; otherwise asks for them and returns false.
     */
    public static boolean checkHasPermission(Activity activity) {
        // Both permissions must be granted; if only one is, both are requested again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false here means the answer arrives later in the
        // activity's callback, not that access was refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR);
        return false;
    }

    /**
     * Adds an event at remindTime (ms) with an alert at its start.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long remindTime) {
        try {
            long calendarId = getCalendarId(context);
            // A negative id means no calendar could be found or created, so nothing is inserted.
            if (calendarId < 0) {
                return false;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, remindTime);
            // Example: a remindTime of 1000000 gives DTSTART 1000000 and DTEND 1600000.
            event.put(CalendarContract.Events.DTEND, remindTime + EVENT_LENGTH);
            // Marks that the event has a reminder; the reminder row itself is inserted below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The event needs a time zone; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            // A null uri means the provider did not create the event, so no reminder is attempted.
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned uri. The reminder must
            // reference it, so this insert can only follow the event insert. If this insert fails,
            // the method returns false but the event row already inserted stays.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Zero minutes puts the alert at the event's start.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (SecurityException e) {
            // A denied permission surfaces as a SecurityException and becomes false instead of a
            // crash.
            return false;
        }
    }

    /**
     * Deletes the events with this title.
     *
     * @return the number deleted, -1 when the calendar could not be written
     */
    public static int deleteCalendarEvent(Context context, String title) {
        try {
            // Deletes every event whose title equals the given one exactly, in any calendar, not
            // only events added by this class.
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (SecurityException e) {
            // -1 keeps a permission failure apart from 0, which means nothing matched.
            return -1;
        }
    }

    /**
     * The titles of all events in the calendar; empty when it cannot be read.
     */
    public static List<String> getAllEvent(Context context) {
        List<String> titles = new ArrayList<>();
        try {
            // Only the title column is requested, with no filter, so titles from every calendar
            // come back, duplicates included.
            Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events.TITLE}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 0 is the title, the only column in the projection.
                    titles.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            // A read failure is logged, and the list gathered so far is still returned.
            e.printStackTrace();
        }
        return titles;
    }

    /**
     * The first calendar on the device, or a local one made for the app when there is none; -1 when
     * the calendar provider is not available.
     */
    private static long getCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Asks only for ids with no filter or sort, so the first row is whichever calendar the
        // provider lists first.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            // A null cursor means the provider is unavailable; -1 tells addCalendarEvent to give
            // up.
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            // Closed in finally so the early return of a found id still releases the cursor.
            cursor.close();
        }
        // Reached only when the device has no calendar at all.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        // ACCOUNT_TYPE_LOCAL marks a calendar that is not synced to any account.
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        // Owner access lets events be written to this calendar.
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // A calendar is inserted as a sync adapter, with the account name and type in the uri.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // The new calendar's id is the uri's last path segment; a null uri means creation failed
        // and gives -1.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
