/*
 * Holds the start and end parts of a date and time range as plain int fields, with a getter and a
 * setter for every field. Nothing here checks ranges or relations between fields, so a start later
 * than its end, negative values or any other int is stored as given. A freshly constructed object
 * has every field at 0, which cannot be told apart from a value set to 0. The fields are public,
 * so they can be read and written directly as well as through the accessors.
 */
package com.autonavi.amapauto.jni.ehp;

public class DateTimeRange {
    /**
     * These four fields have no start or end counterpart; the rest come in start and end pairs.
     */
    public int daysOfMonth;
    public int daysOfWeek;
    public int endCalendarWeek;
    public int endHourDaily;
    public int endHourSingle;
    public int endMinute;
    public int endMonth;
    /**
     * endWeekdayInMonth pairs with startWeekdayInMonth, which is a separate field from
     * startWeekInMonth.
     */
    public int endWeekdayInMonth;
    public int endYear;
    /**
     * The end day and week fields use underscore names (end_dayOfMonth, end_dayOfWeek,
     * end_weekInMonth), while their start partners are startDayOfMonth, startDayOfWeek and
     * startWeekInMonth. The accessors keep the same spellings, so a search for one form misses the
     * other.
     */
    public int end_dayOfMonth;
    public int end_dayOfWeek;
    public int end_weekInMonth;
    public int monthsOfYear;
    public int specialTimes;
    public int startCalendarWeek;
    public int startDayOfMonth;
    public int startDayOfWeek;
    public int startHourDaily;
    /**
     * Hour fields come in two kinds, Daily and Single, each with its own start and end. No code
     * here links them to each other or to the minute fields.
     */
    public int startHourSingle;
    public int startMinute;
    public int startMonth;
    public int startWeekInMonth;
    public int startWeekdayInMonth;
    public int startYear;

    /**
     * All fields start at 0; callers fill them through the setters or directly.
     */
    public DateTimeRange() {
    }

    /**
     * Getters return the stored value with no conversion or defaulting.
     */
    public int getDaysOfMonth() {
        return this.daysOfMonth;
    }

    public int getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public int getEndCalendarWeek() {
        return this.endCalendarWeek;
    }

    public int getEndHourDaily() {
        return this.endHourDaily;
    }

    public int getEndHourSingle() {
        return this.endHourSingle;
    }

    public int getEndMinute() {
        return this.endMinute;
    }

    public int getEndMonth() {
        return this.endMonth;
    }

    public int getEndWeekdayInMonth() {
        return this.endWeekdayInMonth;
    }

    public int getEndYear() {
        return this.endYear;
    }

    public int getEnd_dayOfMonth() {
        return this.end_dayOfMonth;
    }

    public int getEnd_dayOfWeek() {
        return this.end_dayOfWeek;
    }

    public int getEnd_weekInMonth() {
        return this.end_weekInMonth;
    }

    public int getMonthsOfYear() {
        return this.monthsOfYear;
    }

    public int getSpecialTimes() {
        return this.specialTimes;
    }

    public int getStartCalendarWeek() {
        return this.startCalendarWeek;
    }

    public int getStartDayOfMonth() {
        return this.startDayOfMonth;
    }

    public int getStartDayOfWeek() {
        return this.startDayOfWeek;
    }

    public int getStartHourDaily() {
        return this.startHourDaily;
    }

    public int getStartHourSingle() {
        return this.startHourSingle;
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public int getStartMonth() {
        return this.startMonth;
    }

    public int getStartWeekInMonth() {
        return this.startWeekInMonth;
    }

    public int getStartWeekdayInMonth() {
        return this.startWeekdayInMonth;
    }

    public int getStartYear() {
        return this.startYear;
    }

    /**
     * Setters store the argument as it is, with no check and no side effect on other fields.
     */
    public void setDaysOfMonth(int daysOfMonth) {
        this.daysOfMonth = daysOfMonth;
    }

    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setEndCalendarWeek(int endCalendarWeek) {
        this.endCalendarWeek = endCalendarWeek;
    }

    public void setEndHourDaily(int endHourDaily) {
        this.endHourDaily = endHourDaily;
    }

    public void setEndHourSingle(int endHourSingle) {
        this.endHourSingle = endHourSingle;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndWeekdayInMonth(int endWeekdayInMonth) {
        this.endWeekdayInMonth = endWeekdayInMonth;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setEnd_dayOfMonth(int end_dayOfMonth) {
        this.end_dayOfMonth = end_dayOfMonth;
    }

    public void setEnd_dayOfWeek(int end_dayOfWeek) {
        this.end_dayOfWeek = end_dayOfWeek;
    }

    public void setEnd_weekInMonth(int end_weekInMonth) {
        this.end_weekInMonth = end_weekInMonth;
    }

    public void setMonthsOfYear(int monthsOfYear) {
        this.monthsOfYear = monthsOfYear;
    }

    public void setSpecialTimes(int specialTimes) {
        this.specialTimes = specialTimes;
    }

    public void setStartCalendarWeek(int startCalendarWeek) {
        this.startCalendarWeek = startCalendarWeek;
    }

    public void setStartDayOfMonth(int startDayOfMonth) {
        this.startDayOfMonth = startDayOfMonth;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public void setStartHourDaily(int startHourDaily) {
        this.startHourDaily = startHourDaily;
    }

    public void setStartHourSingle(int startHourSingle) {
        this.startHourSingle = startHourSingle;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartWeekInMonth(int startWeekInMonth) {
        this.startWeekInMonth = startWeekInMonth;
    }

    public void setStartWeekdayInMonth(int startWeekdayInMonth) {
        this.startWeekdayInMonth = startWeekdayInMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }
}
