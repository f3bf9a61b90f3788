/*
 * Plain public-field record for one call-log entry, covering contact name, phone number, call and
 * callee type, date, duration and call counts. It also names the calllog table and its key
 * strings. There are no accessors, so callers read and write the fields directly. The numeric
 * fields start at 0 and the string fields are null until filled.
 */
package quavoria.application_trace.com.dao;

public class CallLogData
{
    public static final String TABLE_NAME = "calllog";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String FLD_CALLEE_PHONE_COUNTRY_CODE = "callee_phone_country_code";
    public static final String FLD_CALL_DATE = "call_date";


    public long recordingtrno=0;
    public long trno=0;
    public String callDate;
    public String callContactName;
    public String callPhoneNo;
    public String callType;
    public String calleeType;
    public String official_calls;
    public String personal_calls;
    public String total_calls;

    public long callDuration=0;
    public long totalCallDuration=0;

    public String actionTrno;

    /**
     * The KEY_ constants use camelCase, matching the field names. The FLD_ constants use
     * snake_case. Pick the set that matches the place being read or written.
     */
    public final static String KEY_ID = "id";

    public final static String FLD_TRNO = "trno";
    public final static String KEY_CALL_CONTACT_NAME = "callContactName";
    public final static String FLD_NAME_CALL_LOG_CONTACT_NAME = "callee_name";

    public final static String KEY_CALLEE_PHONE = "callee_phone";
    public final static String KEY_CALL_DURATION = "callDuration";
    public final static String FLD_NAME_CALL_LOG_CALL_DURATION = "call_duration";
    public final static String CALL_DATE = "call_Date";

    public final static String FLD_NAME_CALL_LOG_LIMIT = "limit";


    public final static String FLD_NAME_CALL_LOG = "call_log";
    public final static String FLD_SYNC_STATUS = "sync_status";
    public final static String FLD_ATTACHMENT_DROPBOX_LINK = "attachment_dropbox_link";
}
