// Stand-in for Mob's SMS verification SDK (cn.smssdk): not served by the registry (Mob ships it through
// its own repository); a sign-in service. No SMS can be sent from here: the code "sent" is kept in memory
// (and written to the log), and only that code passes the check.
package cn.smssdk;

/** Receives SMSSDK results: the event, RESULT_COMPLETE or RESULT_ERROR, and its data. */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
