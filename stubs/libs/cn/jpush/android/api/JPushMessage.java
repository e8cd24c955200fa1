// Stand-in for JPush: the result of a tag, alias or mobile-number operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;
    private int errorCode;
    private String alias;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
