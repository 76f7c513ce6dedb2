package unnamed;

/**
 * A job run by a {@link DialogHolder}: doInBackground on a worker thread, everything else on the
 * main thread. doInBackground ends the job with a result (onFinish) or an exception (onError).
 */
public interface TaskCallback<P, R> {

    void onPreExecute(LoadingDialog dialog);

    R doInBackground(DialogHolder<P, R> holder, P... params);

    void onProgressUpdate(LoadingDialog dialog, String... values);

    void onError(int code, String title, String message);

    void onFinish(R result);
}
