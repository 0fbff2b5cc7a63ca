/*
 * Wraps AsyncTask so subclasses get a weakly held context in each step. Each step skips its
 * subclass hook once the context has been collected. Exceptions from runInBackground are caught
 * and recorded, and a recorded exception suppresses postExecute.
 */
package com.velbera.yfhyd.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class AsyncTaskBase<Params, Progress, Result, WeakContext> extends AsyncTask<Params, Progress, Result> {

    protected WeakReference<WeakContext> contextRef;
    private Exception exception;

    public AsyncTaskBase(WeakContext context) {
        contextRef = new WeakReference<WeakContext>(context);
    }

    @Override
    protected final void onPreExecute() {
        WeakContext context = contextRef.get();
        if(context != null) {
            preExecute(context);
        }
    }

    protected void preExecute(WeakContext context) {
    }

    @Override
    protected final Result doInBackground(Params... params) {
        WeakContext context = contextRef.get();
        Result result = null;
        // A collected context gives a null result without running runInBackground. A cleared
        // WeakReference stays cleared, so onPostExecute then skips postExecute too.
        if(context != null)
            try {
                result = runInBackground(context, params);

            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
            }
        return result;
    }

    protected abstract Result runInBackground(WeakContext context, Params... params);

    @Override
    protected final void onPostExecute(Result result) {
        // results are only delivered when the background work did not fail
        if(exception == null) {
            WeakContext context = contextRef.get();
            if (context != null) {
                postExecute(context, result);
            }
        }
    }

    protected void postExecute(WeakContext context, Result result) {
    }
}
