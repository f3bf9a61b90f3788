package quavoria.application_trace.com.dao;

/**
 * An entry of the server's white list (WhiteBlackListdata); no field of it is read.
 */
public class WhiteListPjo {
}
