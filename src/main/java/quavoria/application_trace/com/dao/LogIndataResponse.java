package quavoria.application_trace.com.dao;

/**
 * The signed-in user as the PHP sign-in answer gives it.
 */
public class LogIndataResponse {
    private long id = -1;
    private String first_name;
    private String last_name;
    private String email;
    private String avatar;
    private long company_id;
    private String type;

    public long getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCompany_id() {
        return company_id;
    }

    public String getType() {
        return type;
    }
}
