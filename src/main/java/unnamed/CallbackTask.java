/*
 * Runs a Callback2's loadInBackground on a background thread, calling onStart before it and either
 * onFinish or onError after it, both on the main thread. A null result is treated as failure.
 */
package unnamed;

import android.os.AsyncTask;

public class CallbackTask<T, P, R> extends AsyncTask<T, P, R> {

    public Callback2<T, R> callback;
    public Exception exception = new Exception("crash");

    public CallbackTask(Callback2<T, R> callback) {
        this.callback = callback;
    }

    @Override
    public R doInBackground(T... objects) {
        try {
            return callback.loadInBackground(objects);
        } catch (Exception e) {
            // The caught exception is kept so onPostExecute can pass it to onError.
            exception = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(R aVoid) {
        super.onPostExecute(aVoid);
        // If the load returned null without throwing, onError receives the preset "crash"
        // exception.
        if (aVoid != null) {
            callback.onFinish(aVoid);
        }
        else {
            callback.onError(exception);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    public interface Callback2<T, R> {
        R loadInBackground(T... objects);
        void onFinish(R r);
        void onStart();
        void onError(Exception e);
    }

}
