/*
 * Credentials provider for MjpegStream.open's client: it stores and clears nothing and, for any
 * scope, returns credentials that read the user name and password from the CameraInfo at the
 * moment they are asked for.
 */
package org.dravetia.homecam.source;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.dravetia.homecam.CameraInfo;

class StreamAuthProvider implements CredentialsProvider {
    private final CameraInfo cameraInfo;

    StreamAuthProvider(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
    
    public void clear() {
    }

    public Credentials getCredentials(AuthScope scope) {
        return new StreamCredentials(this, cameraInfo);
    }

    public void setCredentials(AuthScope scope, Credentials credentials) {
    }
}
