/*
 * Callback that receives either a finished link preview or a failure signal.
 */
package customclass.urlPriview;

public interface ResponseListener {
    void onData(LinkModel preview);

    void onError();
}
