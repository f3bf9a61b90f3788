package quavoria.application_trace.com.dao;

/**
 * An entry of the server's black list (WhiteBlackListdata); no field of it is read.
 */
public class BlackListPojo {
}
