package com.dalbeza.drivstoff.appen.api;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * An error reported to a CallbackInterface. Errors made on the client carry the codes of
 * ApiCallImpl (1000-1003); errors from the server carry the HTTP status and the server's text.
 * Written in Java so that callers can use both apiError.error and apiError.getError().
 */
public class ApiError implements Serializable {

    /**
     * These keys match the server's error body. Gson fills the fields directly and bypasses the
     * constructor.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    /**
     * Both texts start out the same. getApiError may later give message the body's own text.
     */
    public ApiError(int status, String message) {
        this.status = status;
        this.error = message;
        this.message = message;
    }

    /**
     * Reads the server's error body, {"status":..,"error":"..","message":".."}. The status is
     * always the HTTP code; the error text is the body's "error", else its "message", else
     * defaultMessage.
     */
    public static ApiError getApiError(Response<?> response, String defaultMessage) {
        ApiError body = null;
        try {
            ResponseBody errorBody = response.errorBody();
            // string() reads and closes the body, so the error body can be read only once.
            if (errorBody != null) body = new Gson().fromJson(errorBody.string(), ApiError.class);
        } catch (Exception e) {
            // Not JSON: the default text is used.
        }
        String error = defaultMessage;
        String message = null;
        if (body != null) {
            // A blank message counts as absent and never replaces the error text.
            message = isBlank(body.message) ? null : body.message;
            if (!isBlank(body.error)) error = body.error;
            else if (message != null) error = message;
        }
        // For example, a 403 with {"error":"Forbidden","message":" "} gives status 403, error
        // "Forbidden" and message "Forbidden".
        ApiError apiError = new ApiError(response.code(), error);
        if (message != null) apiError.message = message;
        return apiError;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
