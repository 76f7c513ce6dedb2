package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a {@link TaskCallback} off the main thread while its LoadingDialog shows: onPreExecute and
 * progress, error and finish reports run on the main thread, doInBackground on a worker thread.
 * A TaskException (or any other exception) thrown by doInBackground is reported through onError.
 */
public class DialogHolder<P, R> {
    public LoadingDialog dialog;
    public TaskCallback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SafeVarargs
    public final void execute(final P... params) {
        callback.onPreExecute(dialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    result = callback.doInBackground(DialogHolder.this, params);
                } catch (Exception e) {
                    error = e;
                }
                final Object finalResult = result;
                final Exception finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (finalError instanceof TaskException) {
                            callback.onError(((TaskException) finalError).code, ((TaskException) finalError).title, finalError.getMessage());
                        } else if (finalError != null) {
                            callback.onError(0, finalError.getClass().getSimpleName(), finalError.getMessage());
                        } else {
                            callback.onFinish(finalResult);
                        }
                    }
                });
            }
        }).start();
    }

    /** Called from doInBackground; the values reach onProgressUpdate on the main thread. */
    public void publishProgress(final String... values) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgressUpdate(dialog, values);
            }
        });
    }
}
