/*
 * Credentials backed by a CameraInfo: the password and user name are read from it on each call, so
 * changes made after the stream opened are used on the next authentication; the provider reference
 * is kept but not read.
 */
package org.dravetia.homecam.source;

import java.security.Principal;

import org.apache.http.auth.Credentials;
import org.dravetia.homecam.CameraInfo;

class StreamCredentials implements Credentials {
    final StreamAuthProvider provider;
    private final CameraInfo cameraInfo;

    StreamCredentials(StreamAuthProvider provider, CameraInfo cameraInfo) {
        this.provider = provider;
        this.cameraInfo = cameraInfo;
    }

    public String getPassword() {
        return cameraInfo.getPassword();
    }

    public Principal getUserPrincipal() {
        return new StreamPrincipal(this, cameraInfo);
    }
}
