package client;

/** A request to the app's API; the registration call needs nothing more than its URL. */
public final class ApiRequest {
}
