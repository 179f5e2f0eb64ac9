/*
 * Principal whose name is the CameraInfo's current user name; the credentials reference is held,
 * but getName() reads the CameraInfo directly.
 */
package org.dravetia.homecam.source;

import java.security.Principal;

import org.dravetia.homecam.CameraInfo;

class StreamPrincipal implements Principal {
    final StreamCredentials credentials;
    private final CameraInfo cameraInfo;

    StreamPrincipal(StreamCredentials credentials, CameraInfo cameraInfo) {
        this.credentials = credentials;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public String getName() {
        return cameraInfo.getUsername();
    }
}
