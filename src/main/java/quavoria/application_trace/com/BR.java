/*
 * Gives each bindable property name a fixed int id, counting up from 0, with _all at 0 and names
 * that start in uppercase ordered before lowercase ones.
 */
package quavoria.application_trace.com;

public class BR {
  public static final int _all = 0;

  public static final int AppFirstTimeStamp = 1;

  public static final int AppIcon = 2;

  public static final int AppIsServiceApp = 3;

  public static final int AppLastTimeStamp = 4;

  public static final int AppName = 5;

  public static final int AppPackageName = 6;

  public static final int AppTotalTimeInForeground = 7;

  public static final int AppTotalTimeInForegroundbyDay = 8;

  public static final int AppUsageLocation = 9;

  public static final int CurrentDate = 10;

  public static final int CurrentTimeStamp = 11;

  public static final int DeviceRecordId = 12;

  public static final int LastUpdated = 13;

  public static final int StartTime = 14;

  public static final int Status = 15;

  public static final int SyncStatus = 16;

  public static final int TaskId = 17;

  public static final int TimeDuration = 18;

  public static final int adapter = 19;

  public static final int appTraceData = 20;

  public static final int click = 21;

  public static final int endTime = 22;

  public static final int handler = 23;

  /**
   * hanlder and handler are distinct ids, 24 and 23, so code must use the exact spelling of the
   * property it updates.
   */
  public static final int hanlder = 24;

  public static final int id = 25;

  public static final int startTime = 26;
}
