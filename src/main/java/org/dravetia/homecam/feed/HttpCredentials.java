/*
 * Credentials whose password, and user name through the principal, are read through the provider
 * from the source's CameraInfo at call time, so later edits take effect.
 */
package org.dravetia.homecam.feed;

import java.security.Principal;

import org.apache.http.auth.Credentials;

class HttpCredentials implements Credentials {
    final HttpAuthProvider provider;

    HttpCredentials(HttpAuthProvider provider) {
        this.provider = provider;
    }

    public String getPassword() {
        return provider.source.cameraInfo.getPassword();
    }

    public Principal getUserPrincipal() {
        return new HttpPrincipal(this);
    }
}
