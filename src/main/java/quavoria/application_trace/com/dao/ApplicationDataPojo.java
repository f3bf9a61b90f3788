package quavoria.application_trace.com.dao;

/**
 * One app's use in a day as the server keeps it; consume_time is in seconds.
 */
public class ApplicationDataPojo {
    public String package_name;
    public String application_name;
    public String start_time;
    public String end_time;
    public long consume_time;
}
