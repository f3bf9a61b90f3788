package quavoria.application_trace.com.dao;

/**
 * The PHP sign-in answer: status "ok" with the user's data, or "error" with a status code.
 */
public class LogIndata {
    private String status;
    private String status_code;
    private LogIndataResponse data;

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public LogIndataResponse getData() {
        return data;
    }
}
