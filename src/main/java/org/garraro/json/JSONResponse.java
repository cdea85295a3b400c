/*
 * Interface fields are implicitly public, static and final, so these are shared string constants.
 */
package org.garraro.json;

public interface JSONResponse {
    String ERROR_TAG = "HTTP_ERROR";
    String JSON_ERROR = "JSON_ERROR";
    String JSON_RESPONSE = "JSON_RESPONSE";
    String SUCCESS = "SUCCESS";
    String CONTENTS = "RS";
}
