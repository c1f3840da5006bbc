// Stand-in for rxpermissions2's com.tbruyelle.rxpermissions2.RxPermissions (not served by any
// registry here). Written from the app's calls: requestEach emits one Permission per name on
// RxJava 2. Names already granted are emitted at once; the others are requested from the system
// through a headless fragment added to the activity and emitted when the answer comes back.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> pending = new ArrayList<>();
                for (String name : permissions) {
                    if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        pending.add(name);
                    }
                }
                if (pending.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                requestFragment().request(pending.toArray(new String[0]), emitter);
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Asks the system for the permissions and turns its answer into Permission items. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private final List<ObservableEmitter<Permission>> emitters = new ArrayList<>();

        void request(String[] names, ObservableEmitter<Permission> emitter) {
            emitters.add(emitter);
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitters.isEmpty()) {
                return;
            }
            ObservableEmitter<Permission> emitter = emitters.remove(0);
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
        }
    }
}
