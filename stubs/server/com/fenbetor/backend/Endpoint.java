// Part of the backend stand-in (see Backend): one endpoint of the app's API.
package com.fenbetor.backend;

public interface Endpoint {
    /** Returns the reply's data (null for none); throws ApiError for a refused request. */
    Object call(Call call) throws Exception;
}
