/*
 * Empty class that declares no fields or methods of its own.
 */
package app.net.http.request;

public class BaseRequestHandler {
}
