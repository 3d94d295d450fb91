/*
 * Replaces FirebaseInstanceId under Robolectric: getInstance builds a new object through the
 * shadowed constructor, which does nothing, passing null for every argument, and getToken on that
 * object always answers null. Every getInstance call returns a fresh object, so callers share no
 * state through it.
 */
package com.fenratec.salestrendz.testutil;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.zzao;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.Executor;

/**
 * Test stand-in for Firebase Instance ID (the push token): the JVM has no Google Play services and
 * no Firebase project, and the real class would contact Google's servers. It hands out an
 * instance whose token is null, as on a device that has not received a push token yet.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /** The library's full constructor (firebase-iid 20.1.5): nothing of it runs here. */
    @Implementation
    protected void __constructor__(FirebaseApp app, zzao metadata, Executor background, Executor callbacks, Subscriber subscriber,
                                   UserAgentPublisher publisher, HeartBeatInfo heartBeatInfo, FirebaseInstallationsApi installations) {
    }

    @Implementation
    public static FirebaseInstanceId getInstance() {
        // The class array must match the shadowed constructor's parameter types exactly for
        // Shadow.newInstance to find it; changing one means changing the other.
        return Shadow.newInstance(FirebaseInstanceId.class,
                new Class<?>[]{FirebaseApp.class, zzao.class, Executor.class, Executor.class, Subscriber.class,
                        UserAgentPublisher.class, HeartBeatInfo.class, FirebaseInstallationsApi.class},
                new Object[]{null, null, null, null, null, null, null, null});
    }

    @Implementation
    public String getToken() {
        // Callers therefore always take their path for a missing token.
        return null;
    }
}
