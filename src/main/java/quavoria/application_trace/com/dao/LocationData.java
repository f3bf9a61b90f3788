/*
 * Serializable, so instances can be written and read with Java object serialization, which covers
 * only the instance fields and not the static key strings. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing fields changes it. The string
 * fields are null and the numeric fields 0 until the caller sets them.
 */
package quavoria.application_trace.com.dao;

import java.io.Serializable;

/**
 * This class is used to contain one location info to send or read to database.
 *
 */
public class LocationData implements Serializable
{


    public static final String KEY_ID = "_Id";

    public String sync_status;
    public String trackoff;
    /**
     * TABLE_NAME is static but not final. It holds the same string as KEY_LOCATION.
     */
    public static String TABLE_NAME = "location";
    public String guid;

    public static final String KEY_LOCATION = "location";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TASK_TYPE = "task_type";
    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_PROJECT_ID = "project_id";
    public static final String KEY_PROJECT_NAME = "project_name";
    public static final String KEY_TASK_NAME = "task_name";
    public static final String KEY_TRACK_OFF = "trackoff";
    public static final String KEY_ON_OFF = "onof";
    public static final String KEY_TIME_STAMP = "time_stamp";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_USER_NAME = "name";
    public static final String KEY_GUID = "guid";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ACTION = "action";

    public static final String KEY_SYNC_STATUS = "sync_status";
    public static final String KEY_POINT_NUMBER = "point_number";
    public static final String KEY_TM_USERID = "tm_userid";
    public static final String KEY_LOCATIONS = "locations";

    /**
     * Both coordinates default to 0.0, which is itself a valid point, so these values alone don't
     * show whether a reading was set.
     */
    public double latitude = 0;
    public double longitude  =  0;
    public String time_stamp;
    public int onof = 0;
    public long point_number=0;
    public long trno=0;
}
