/* Part of the server stand-in (see StubServer): an error answered with HTTP 210 {"error","msg"}. */
package stubserver;

public class ApiError extends Exception {
    final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
