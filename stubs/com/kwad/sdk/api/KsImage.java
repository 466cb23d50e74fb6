// Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk): an ad image (the plain ad has none).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
