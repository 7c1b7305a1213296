/*
 * Public-field holder for one message entry; its text and recipient fields default to "NONE",
 * alarmTitle to "NULL" and time to 0.
 */
package com.pelralix.first;

public class Task{

    public String message = "NONE";
    public String recipientNumber = "NONE";
    public String recipientName = "NONE";
    public long    time;
    public boolean vibrate;
    public String  id;
    public String alarmTitle = "NULL";
    
}
