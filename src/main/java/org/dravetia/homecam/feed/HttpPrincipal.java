/*
 * Principal whose name is the camera's user name, looked up through the credentials, provider and
 * source each time getName() runs.
 */
package org.dravetia.homecam.feed;

import java.security.Principal;

class HttpPrincipal implements Principal {
    final HttpCredentials credentials;

    HttpPrincipal(HttpCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public String getName() {
        return credentials.provider.source.cameraInfo.getUsername();
    }
}
