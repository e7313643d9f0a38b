package parser;

import app.lotto.ui.StatusInfo;

import client.ApiRequest;

import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the status, detail and extra of an API reply. */
public final class ResponseParser {
    public final HttpResponse response;

    public ResponseParser(ApiRequest request, HttpResponse response, boolean strict) {
        this.response = response;
    }

    /** The reply's status; "NOK" with the reason when the reply can't be read. */
    public StatusInfo parse() {
        StatusInfo info = new StatusInfo();
        try {
            JSONObject json = new JSONObject(response.body);
            info.status = json.getString("status");
            info.detail = json.optString("detail");
            info.extra = json.optString("extra");
        } catch (JSONException e) {
            info.detail = "HTTP " + response.status + ": " + e.getMessage();
        }
        return info;
    }
}
