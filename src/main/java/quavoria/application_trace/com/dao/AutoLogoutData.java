/*
 * Plain holder with public fields for one auto-logout entry. The numeric fields start at 0 and
 * time_stamp is null until assigned. FLD_TIMESTAMP and FLD_TRACKSTATUS use the same strings as
 * Constant's fields of the same names.
 */
package quavoria.application_trace.com.dao;

public class AutoLogoutData
{
    public long trno = 0;
    public String time_stamp;
    public long company_id = 0;
    public long user_id = 0;


    public static String FLD_TIMESTAMP = "TimeStamp";

    public static String FLD_TRACKSTATUS = "TrackStatus";
    public final static String KEY_COMPANY_ID = "CompanyId";
    public final static String KEY_USERID = "UserId";
    public static String KEY_CALLING_TYPE_ID = "CallingTypeId";
    public final static String FLD_ID = "_Id";
    public final static String FLD_SYNC_STATUS = "sync_status";
    public final static String FLD_TRNO = "trno";

}
