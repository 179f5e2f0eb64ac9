/*
 * Credentials provider for JpegSource's HTTP clients; it stores and clears nothing, and for any
 * scope returns credentials that read the source's camera info when asked.
 */
package org.dravetia.homecam.feed;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;

class HttpAuthProvider implements CredentialsProvider {
    final JpegSource source;

    HttpAuthProvider(JpegSource source) {
        this.source = source;
    }

    public void clear() {
    }

    public Credentials getCredentials(AuthScope scope) {
        return new HttpCredentials(this);
    }

    public void setCredentials(AuthScope scope, Credentials credentials) {
    }
}
