// Stand-in for Material Components' TimeModel (see README): the time a MaterialTimePicker holds,
// under the field names the code reads.
package com.google.android.material.timepicker;

public class TimeModel {
    /** Hour of the day, 0-23. */
    public int e;
    /** Minute, 0-59. */
    public int f;
}
