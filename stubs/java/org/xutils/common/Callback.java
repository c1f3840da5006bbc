// Stand-in for xUtils3's org.xutils.common.Callback (not served by any registry here). Written
// from the app's use: x.http().post(params, CommonCallback<String>) reports the reply body through
// onSuccess, a failure through onError, and ends with onFinished; all on the main thread.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {

        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onFinished();
    }
}
