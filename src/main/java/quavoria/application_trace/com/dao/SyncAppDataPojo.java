/*
 * Carries one sync record as private fields, each behind a getter and a setter. The fields hold
 * ids for the record, user and device, a date with start and end times and a status, and local and
 * server copies of an update time. They also hold two counters with their flags and a list of
 * ApplicationDataPojo entries. No method checks or derives a value, so each getter returns exactly
 * what was last set; unset Strings and the list read null, ints read 0 and booleans read false.
 */
package quavoria.application_trace.com.dao;

import java.util.ArrayList;

public class SyncAppDataPojo {
    private String id;
    private String user_id;
    private String date;
    private String start_time;
    private String end_time;
    private String status;
    private String device_record_id;
    private String device_type;
    private String last_updated_at;
    private boolean last_updated_flag;
    /**
     * server_last_updated_at pairs with last_updated_at; nothing in this class compares or syncs
     * the two.
     */
    private String server_last_updated_at;
    /**
     * The counters are named trno here, while the SignInData key TAG_TRNNO is spelled tag_trnno,
     * so the two names do not match as strings.
     */
    private int tag_trno;
    private int server_tag_trno;
    private int tag_data_trno;
    private boolean tag_flag;
    private boolean tag_data_flag;
    private int server_tag_data_trno;

    /**
     * Typed as ArrayList rather than List, so only an ArrayList can be passed to the setter.
     */
    private ArrayList<ApplicationDataPojo> application_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDevice_record_id() {
        return device_record_id;
    }

    public void setDevice_record_id(String device_record_id) {
        this.device_record_id = device_record_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    /**
     * Boolean fields use is-prefixed getters, and all the others use get-prefixed ones.
     */
    public boolean isLast_updated_flag() {
        return last_updated_flag;
    }

    public void setLast_updated_flag(boolean last_updated_flag) {
        this.last_updated_flag = last_updated_flag;
    }

    public String getServer_last_updated_at() {
        return server_last_updated_at;
    }

    public void setServer_last_updated_at(String server_last_updated_at) {
        this.server_last_updated_at = server_last_updated_at;
    }

    public int getTag_trno() {
        return tag_trno;
    }

    public void setTag_trno(int tag_trno) {
        this.tag_trno = tag_trno;
    }

    public int getServer_tag_trno() {
        return server_tag_trno;
    }

    public void setServer_tag_trno(int server_tag_trno) {
        this.server_tag_trno = server_tag_trno;
    }

    public int getTag_data_trno() {
        return tag_data_trno;
    }

    public void setTag_data_trno(int tag_data_trno) {
        this.tag_data_trno = tag_data_trno;
    }

    public boolean isTag_flag() {
        return tag_flag;
    }

    public void setTag_flag(boolean tag_flag) {
        this.tag_flag = tag_flag;
    }

    public boolean isTag_data_flag() {
        return tag_data_flag;
    }

    public void setTag_data_flag(boolean tag_data_flag) {
        this.tag_data_flag = tag_data_flag;
    }

    public int getServer_tag_data_trno() {
        return server_tag_data_trno;
    }

    public void setServer_tag_data_trno(int server_tag_data_trno) {
        this.server_tag_data_trno = server_tag_data_trno;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this record.
     */
    public ArrayList<ApplicationDataPojo> getApplication_data() {
        return application_data;
    }

    /**
     * Stores the caller's list as is; later changes to that list show up here, and null is
     * accepted.
     */
    public void setApplication_data(ArrayList<ApplicationDataPojo> application_data) {
        this.application_data = application_data;
    }
}
